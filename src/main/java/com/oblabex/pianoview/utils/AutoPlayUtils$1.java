/*
 * Captures List<Step> as a Gson TypeToken so that generic step lists can be deserialized.
 */
package com.oblabex.pianoview.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pianomodel.Step;

final class AutoPlayUtils$1 extends TypeToken<List<Step>> {
    public AutoPlayUtils$1() {}
}
