package com.google.android.material.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

/** Holds the app's item-selection callback for navigation bars. */
public interface u62bu64au63au647_2 {

    /** A navigation bar item selection, usable wherever NavigationBarView expects one. */
    interface ufeafufeb5u62aufedd_2 extends NavigationBarView.OnItemSelectedListener {
        boolean ﻝبـق(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return ﻝبـق(item);
        }
    }
}
