/*
 * Holds HashMap<String,Object> as a TypeToken so getType can give Gson the full generic map type.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SgameQueryActivity$1$3$2 extends TypeToken<HashMap<String,Object>>
    {
    
    public SgameQueryActivity$1$3$2(){
        super();
    }
}
