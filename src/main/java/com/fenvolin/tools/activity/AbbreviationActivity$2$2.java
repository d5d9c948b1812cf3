/*
 * Gson type token that lets one reply field be parsed as an ArrayList<String>.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AbbreviationActivity$2$2 extends TypeToken<ArrayList<String>>{
    public AbbreviationActivity$2$2() {}
    }
