package com.fenvolin.tools.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeMusicFragment$3$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
