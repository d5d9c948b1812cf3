/*
 * Gives Gson the HashMap<String, Object> type for parsing each load-more response object.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MovieFragment$2$1 extends TypeToken<HashMap<String, Object>> {

                    public MovieFragment$2$1() {
                    }
                }
