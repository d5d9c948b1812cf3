/*
 * Gives Gson the HashMap<String, Object> type for the refresh reply's top object.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class IconSearchActivity$3$1 extends TypeToken<HashMap<String, Object>> {
    public IconSearchActivity$3$1() {
    }
}
