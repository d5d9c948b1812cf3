package com.google.android.material.tabs;

import androidx.annotation.NonNull;

/** Holds the app's tab configuration callback. */
public interface ufeb5ufeb1ufeedu639_2 {

    /** Sets up the tab at a position; usable wherever TabLayoutMediator expects a strategy. */
    interface ufeafufeb5u62aufedd_2 extends TabLayoutMediator.TabConfigurationStrategy {
        void غﻝزث(TabLayout.Tab tab, int position);

        @Override
        default void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            غﻝزث(tab, position);
        }
    }
}
