/*
 * Supplies tab setup for a TabLayoutMediator, which calls onConfigureTab once for each page
 * position. caseIndex 0 delegates to AvatarActivity and any other value to HotSearchActivity, both
 * given the shared item list.
 */
package com.fenvolin.tools.activity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int caseIndex;
    public final List items;

    public TabConfigurator(List list, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int index = caseIndex;
        // The constructor stores the caller's list reference, so changes made to it later are seen
        // by tabs configured afterwards.
        List list = items;
        switch (index) {
            case 0:
                AvatarActivity.configureTab(list, tab, position);
                return;
            default:
                HotSearchActivity.setTabTitle(list, tab, position);
                return;
        }
    }
}
