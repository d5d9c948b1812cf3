package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class TranslationResultType2 extends TypeToken<HashMap<String, Object>> {
    public TranslationResultType2() {
    }
}
