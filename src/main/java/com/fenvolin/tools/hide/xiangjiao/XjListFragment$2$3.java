package com.fenvolin.tools.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gives Gson the runtime type ArrayList<HashMap<String, Object>> so a further page's items parse
 * into a list of maps.
 */
class XjListFragment$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public XjListFragment$2$3() {
    }
}
