package com.fenvolin.tools.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CgwActivity$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public CgwActivity$1$2() {
    }
}
