/*
 * Gives Gson the ArrayList<HashMap<String, Object>> type for one page of load-more rows.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class IconSearchActivity$4$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public IconSearchActivity$4$3() {
    }
}
