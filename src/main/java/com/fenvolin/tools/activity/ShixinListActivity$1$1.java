/*
 * A TypeToken for HashMap<String,Object>, kept as a subclass so Gson sees the generic type.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShixinListActivity$1$1 extends TypeToken<HashMap<String,Object>>
    {
    
    public ShixinListActivity$1$1(){
        super();
    }
}
