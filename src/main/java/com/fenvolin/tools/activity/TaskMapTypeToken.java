/*
 * Gives Gson the HashMap<String, Object> type for the task map read from a JSON string.
 */
package com.fenvolin.tools.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class TaskMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public TaskMapTypeToken() {
    }
}
