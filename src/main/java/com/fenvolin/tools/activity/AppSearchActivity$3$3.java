/*
 * Gson type token for the nested info map shown in the detail dialog.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AppSearchActivity$3$3 extends TypeToken<HashMap<String, Object>> {
   public AppSearchActivity$3$3() {
   }
}
