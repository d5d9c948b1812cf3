package com.fenvolin.tools.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gives Gson the runtime type HashMap<String, Object> for the whole load-more reply.
 */
class XjListFragment$2$1 extends TypeToken<HashMap<String, Object>> {
    public XjListFragment$2$1() {
    }
}
