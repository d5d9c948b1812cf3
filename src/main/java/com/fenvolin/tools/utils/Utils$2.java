/*
 * Gson type token that keeps ArrayList<HashMap<String, Object>> so JSON arrays parse into lists of
 * maps.
 */
package com.fenvolin.tools.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class Utils$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public Utils$2() {
    }
}
