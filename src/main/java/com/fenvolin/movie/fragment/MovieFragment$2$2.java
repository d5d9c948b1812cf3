/*
 * Gives Gson the list-of-maps type that loadMoreData parses the re-serialized "subjects" array
 * into.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

                        public MovieFragment$2$2() {
                        }
                    }
