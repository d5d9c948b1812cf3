/*
 * Gson type token for ArrayList<HashMap<String, Object>>, used to turn each load-more page's item
 * array into the rows appended to the list.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HlxAppFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
                    public HlxAppFragment$2$2() {
                    }
                }
