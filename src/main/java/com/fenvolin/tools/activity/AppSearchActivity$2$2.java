/*
 * Gson type token for the list of row maps in a load-more page.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AppSearchActivity$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
   public AppSearchActivity$2$2() {
   }
}
