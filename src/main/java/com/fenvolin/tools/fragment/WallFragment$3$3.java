/*
 * Gson type token the flag-true load-more callback uses to parse one page of items.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallFragment$3$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WallFragment$3$3() {
    }
}
