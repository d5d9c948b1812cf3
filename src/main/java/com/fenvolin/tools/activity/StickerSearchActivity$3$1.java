/*
 * Supplies Gson with the list-of-maps type used when a refresh reply is parsed.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class StickerSearchActivity$3$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public StickerSearchActivity$3$1() {
    }
}
