package com.fenvolin.tools.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CgwActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    public CgwActivity$1$1() {
    }
}
