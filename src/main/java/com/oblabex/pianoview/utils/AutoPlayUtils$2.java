/*
 * Captures ArrayList<Step> as a Gson TypeToken, which keeps the concrete list class available at
 * runtime.
 */
package com.oblabex.pianoview.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import pianomodel.Step;

final class AutoPlayUtils$2 extends TypeToken<ArrayList<Step>> {
    public AutoPlayUtils$2() {}
}
