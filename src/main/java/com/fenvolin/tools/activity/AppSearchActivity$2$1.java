/*
 * Gson type token for the load-more response's top-level string-keyed object.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AppSearchActivity$2$1 extends TypeToken<HashMap<String, Object>> {
   public AppSearchActivity$2$1() {
   }
}
