/*
 * Gson type token for reading a JSON object as HashMap<String,Object>.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken2 extends TypeToken<HashMap<String,Object>>{
    public MapTypeToken2() {}
}
