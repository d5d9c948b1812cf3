/*
 * Gson type token for reading JSON into a HashMap<String, Object>.
 */
package com.fenvolin.tools.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class Utils$1$2 extends TypeToken<HashMap<String, Object>> {
    public Utils$1$2() {
    }
}
