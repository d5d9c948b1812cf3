/*
 * Gives Gson the list-of-maps type for one non-vertical load-more page, stored in listmap1.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallpaperSearchActivity$5$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WallpaperSearchActivity$5$3() {
    }
}
