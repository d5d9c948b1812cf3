/*
 * Gives Gson the list-of-maps type that loadMoreData parses the re-serialized "list" array into.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieSearchFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

                        public MovieSearchFragment$2$2() {
                        }
                    }
