/*
 * Gives Gson the HashMap<String, Object> type so refreshData can parse the whole search response.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MovieSearchFragment$1$1 extends TypeToken<HashMap<String, Object>> {

        public MovieSearchFragment$1$1() {
        }
    }
