/*
 * Gson type token WallFragment$4 uses to parse the nested item array into listmap.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallFragment$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WallFragment$1$3() {
    }
}
