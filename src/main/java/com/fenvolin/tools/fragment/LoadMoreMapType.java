/*
 * Gson type token for a string-keyed map, used to parse a load-more response body.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LoadMoreMapType extends TypeToken<HashMap<String, Object>> {
}
