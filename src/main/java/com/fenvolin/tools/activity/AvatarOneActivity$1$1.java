/*
 * Carries the HashMap<String, Object> type so Gson can parse JSON objects.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AvatarOneActivity$1$1 extends TypeToken<HashMap<String, Object>>{
    public AvatarOneActivity$1$1() {}
}
