/*
 * Gson TypeToken that keeps the generic type HashMap<String, Object>, so a JSON object can be
 * parsed into a map.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PastedTranslationResponseType extends TypeToken<HashMap<String, Object>> {
    public PastedTranslationResponseType() {
    }
}
