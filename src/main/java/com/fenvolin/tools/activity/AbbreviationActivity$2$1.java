/*
 * Gson type token that lets the search reply be parsed as a HashMap<String, Object>.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AbbreviationActivity$2$1 extends TypeToken<HashMap<String, Object>>{
    public AbbreviationActivity$2$1() {}
    }
