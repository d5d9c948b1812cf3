/*
 * Subclassing TypeToken keeps the ArrayList<HashMap<String,Object>> type after erasure, so Gson
 * can build that exact list.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class SgameQueryActivity$1$1 extends TypeToken<ArrayList<HashMap<String,Object>>>
    {
    
    public SgameQueryActivity$1$1(){
        super();
    }
}
