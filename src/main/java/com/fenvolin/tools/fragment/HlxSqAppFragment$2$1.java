/*
 * Gson type token for reading a load-more response as a string-keyed map.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxSqAppFragment$2$1 extends TypeToken<HashMap<String, Object>> {
}
