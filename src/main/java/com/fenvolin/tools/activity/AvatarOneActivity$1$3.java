/*
 * Carries ArrayList<HashMap<String, Object>> as a Gson target type for JSON arrays.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AvatarOneActivity$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>>{
    public AvatarOneActivity$1$3() {}
}
