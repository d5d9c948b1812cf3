/*
 * Gson type token for reading a JSON array as ArrayList<HashMap<String,Object>>.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeToken extends TypeToken<ArrayList<HashMap<String,Object>>>{
    public ListTypeToken() {}
}
