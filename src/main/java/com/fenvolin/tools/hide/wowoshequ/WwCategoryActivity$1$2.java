/*
 * Gson type token that reads a JSON array of objects, each one as a string-keyed map.
 */
package com.fenvolin.tools.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WwCategoryActivity$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WwCategoryActivity$1$2() {
    }
}
