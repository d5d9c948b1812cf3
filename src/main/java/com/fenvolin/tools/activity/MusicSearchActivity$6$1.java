package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicSearchActivity$6$1 extends TypeToken<HashMap<String, Object>> {
   public MusicSearchActivity$6$1() {
   }
}
