/*
 * Gson type token for HashMap<String, Object>; MusicSearchActivity$1 parses the detail map with
 * it.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicSearchActivity$2$3 extends TypeToken<HashMap<String, Object>> {
   public MusicSearchActivity$2$3() {
   }
}
