/*
 * Gson type token for a string-keyed map, used to parse a refresh response body.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RefreshMapType extends TypeToken<HashMap<String, Object>> {
}
