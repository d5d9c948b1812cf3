/*
 * Gson type token that reads a JSON object as a map from string keys to values.
 */
package com.fenvolin.tools.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WwCategoryActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    public WwCategoryActivity$1$1() {
    }
}
