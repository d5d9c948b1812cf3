/*
 * Gson type token WallFragment$4 uses to re-parse the nested object.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallFragment$1$2 extends TypeToken<HashMap<String, Object>> {
    public WallFragment$1$2() {
    }
}
