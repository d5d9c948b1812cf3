/*
 * Gives Gson the ArrayList<HashMap<String, Object>> type, kept at runtime by subclassing, for
 * refreshData's "list" array.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieSearchFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

                    public MovieSearchFragment$1$2() {
                    }
                }
