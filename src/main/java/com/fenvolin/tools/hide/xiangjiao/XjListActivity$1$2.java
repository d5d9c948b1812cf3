/*
 * Gives Gson the runtime type HashMap<String, Object> for the object nested in the reply.
 */
package com.fenvolin.tools.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjListActivity$1$2 extends TypeToken<HashMap<String, Object>> {
    public XjListActivity$1$2() {
    }
}
