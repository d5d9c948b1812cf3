/*
 * Gson type token capturing ArrayList<HashMap<String, Object>>, so that Gson can rebuild a list of
 * string-keyed maps.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicSearchActivity$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
   public MusicSearchActivity$3() {
   }
}
