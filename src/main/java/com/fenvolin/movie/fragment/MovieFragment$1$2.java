/*
 * Gives Gson the ArrayList<HashMap<String, Object>> type, which subclassing keeps at runtime, for
 * refreshData's "subjects" list.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

                    public MovieFragment$1$2() {
                    }
                }
