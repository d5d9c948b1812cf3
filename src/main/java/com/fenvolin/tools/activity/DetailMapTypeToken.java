/*
 * Lets Gson read a HashMap<String, Object>; the subclass keeps the generic type visible at
 * runtime.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class DetailMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public DetailMapTypeToken() {
    }
}
