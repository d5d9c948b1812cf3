/*
 * Gson type token that captures HashMap<String, Object>, so JSON parses into that map.
 */
package com.fenvolin.tools.click;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ItemOnClick$6$1 extends TypeToken<HashMap<String, Object>> {
    public ItemOnClick$6$1() {}
}
