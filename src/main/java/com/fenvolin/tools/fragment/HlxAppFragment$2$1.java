/*
 * Gson type token for HashMap<String, Object>, used to parse a load-more response's top-level JSON
 * object.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxAppFragment$2$1 extends TypeToken<HashMap<String, Object>> {
                    public HlxAppFragment$2$1() {
                    }
                }
