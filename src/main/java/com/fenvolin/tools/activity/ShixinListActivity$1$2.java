/*
 * Subclassing TypeToken keeps ArrayList<HashMap<String,Object>> at runtime for Gson to build that
 * list.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ShixinListActivity$1$2 extends TypeToken<ArrayList<HashMap<String,Object>>>
    {
    
    public ShixinListActivity$1$2(){
        super();
    }
}
