/*
 * Gives Gson the HashMap<String, Object> type for the object nested inside a search reply.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class IconSearchActivity$2$2 extends TypeToken<HashMap<String, Object>> {
    public IconSearchActivity$2$2() {
    }
}
