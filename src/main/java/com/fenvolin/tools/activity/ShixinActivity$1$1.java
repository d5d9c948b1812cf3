/*
 * A TypeToken subclass that gives Gson the HashMap<String,Object> type despite erasure.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShixinActivity$1$1 extends TypeToken<HashMap<String,Object>>
    {
    
    public ShixinActivity$1$1(){
        super();
    }
}
