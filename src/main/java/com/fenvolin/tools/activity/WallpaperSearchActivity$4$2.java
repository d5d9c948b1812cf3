/*
 * Gives Gson the map type for the nested object of a vertical load-more reply.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperSearchActivity$4$2 extends TypeToken<HashMap<String, Object>> {
    public WallpaperSearchActivity$4$2() {
    }
}
