/*
 * Resets and feeds the sniffing fragment's results as pages load in its web view. When a page
 * starts, it empties the fragment's image, video and audio lists and clears the matching result
 * fragments in the host activity. It also hides and zeroes the badges on tabs 1, 2 and 3. Each
 * resource the page then loads is handed, with its URL, to a task on a newly created cached thread
 * pool. The lists are shared with the fragment through its static getters. The host activity must
 * be a SniffActivity with at least four tabs.
 */
package com.fenvolin.tools.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.WebViewClient;
import com.fenvolin.tools.SniffActivity;

import java.util.Objects;
import java.util.concurrent.Executors;

import com.google.android.material.badge.BadgeDrawable;

public final class SniffWebFragment$1 extends WebViewClient {

    public static final int DEFAULT_TYPE = 0;
    public final SniffWebFragment owner;

    public SniffWebFragment$1(SniffWebFragment sniffWebFragment) {
        this.owner = sniffWebFragment;
    }

    @Override
    public void onPageStarted(WebView v, String s, Bitmap bitmap) {
        // Each list is cleared before its badge count is set, so every badge is set to 0 and
        // hidden until new items update it.
        SniffWebFragment.getImageList(this.owner).clear();
        ((SniffActivity) this.owner.requireActivity()).sniffImageFragment.removeDataAll();
        TabLayout.Tab tabAt = ((SniffActivity) this.owner.requireActivity()).getBinding().tab.getTabAt(1);
        // Fails fast with NullPointerException if the tab bar has fewer tabs than the index asked
        // for.
        Objects.requireNonNull(tabAt);
        BadgeDrawable badgeDrawableOrCreateBadge = tabAt.getOrCreateBadge();
        badgeDrawableOrCreateBadge.setVisible(false);
        badgeDrawableOrCreateBadge.clearNumber();
        badgeDrawableOrCreateBadge.setNumber(SniffWebFragment.getImageList(this.owner).size());
        SniffWebFragment.getVideoList(this.owner).clear();
        ((SniffActivity) this.owner.requireActivity()).sniffVideoFragment.removeDataAll();
        TabLayout.Tab tabAt2 = ((SniffActivity) this.owner.requireActivity()).getBinding().tab.getTabAt(2);
        Objects.requireNonNull(tabAt2);
        BadgeDrawable badgeDrawableOrCreateBadge2 = tabAt2.getOrCreateBadge();
        badgeDrawableOrCreateBadge2.setVisible(false);
        badgeDrawableOrCreateBadge2.clearNumber();
        badgeDrawableOrCreateBadge2.setNumber(SniffWebFragment.getVideoList(this.owner).size());
        SniffWebFragment.getAudioList(this.owner).clear();
        ((SniffActivity) this.owner.requireActivity()).sniffAudioFragment.removeDataAll();
        TabLayout.Tab tabAt3 = ((SniffActivity) this.owner.requireActivity()).getBinding().tab.getTabAt(3);
        Objects.requireNonNull(tabAt3);
        BadgeDrawable badgeDrawableOrCreateBadge3 = tabAt3.getOrCreateBadge();
        badgeDrawableOrCreateBadge3.setVisible(false);
        badgeDrawableOrCreateBadge3.clearNumber();
        badgeDrawableOrCreateBadge3.setNumber(SniffWebFragment.getAudioList(this.owner).size());
    }

    /**
     * Nothing happens when a page finishes, so collection is driven only by onLoadResource.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Runs off the UI thread so that a page loading many resources does not stall the browser
        // callbacks. A new pool is built on every call.
        Executors.newCachedThreadPool().execute(new androidx.core.content.res.PostedTaskDispatcher(9, this, url));
    }
}
