package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicSearchActivity$6$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
   public MusicSearchActivity$6$2() {
   }
}
