/*
 * Gives Gson the HashMap<String, Object> type for a load-more reply's nested object.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class IconSearchActivity$4$2 extends TypeToken<HashMap<String, Object>> {
    public IconSearchActivity$4$2() {
    }
}
