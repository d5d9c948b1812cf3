/*
 * Subclassing TypeToken keeps ArrayList<HashMap<String,Object>> at runtime so Gson can build that
 * list.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ShixinActivity$1$2 extends TypeToken<ArrayList<HashMap<String,Object>>>
    {
    
    public ShixinActivity$1$2(){
        super();
    }
}
