/*
 * Gives Gson the HashMap<String, Object> type so refreshData can parse the whole response into it.
 */
package com.fenvolin.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MovieFragment$1$1 extends TypeToken<HashMap<String, Object>> {

        public MovieFragment$1$1() {
        }
    }
