/*
 * Gives Gson the map type for the whole body of a non-vertical first-page reply.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperSearchActivity$3$1 extends TypeToken<HashMap<String, Object>> {
    public WallpaperSearchActivity$3$1() {
    }
}
