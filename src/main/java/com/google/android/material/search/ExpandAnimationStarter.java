/*
 * Builds and starts the two-phase search expand animation as a Runnable, so it can be posted to
 * run later. A 75 ms fade of the bar's children plays first, then a 300 ms container animator
 * built from ExpandCollapseSettings. Both sit in one AnimatorSet, which is stored in
 * SearchBarAnimationState.runningAnimator and cleared by ExpandAnimationEndListener when it ends.
 * Listeners from the state's expandAnimationListeners are attached to that set before it starts.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import animation.RangeMapper;
import dispatch.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.AppViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs the expand transition from the search bar into the target view; the result is kept on the
 * helper so its state can be tracked.
 */
public final class ExpandAnimationStarter implements Runnable {
  public final SearchBarAnimationState helper;
  public final SearchBar searchBar;
  public final View targetView;
  public final AppBarLayout appBarLayout;
  public final boolean instant;

  /**
   * All five values are captured once, and each call to run builds a new set from them, so running
   * one instance twice starts two separate transitions.
   */
  public ExpandAnimationStarter(SearchBarAnimationState helper, SearchBar searchBar, View targetView, AppBarLayout appBarLayout, boolean instant) {
    this.helper = helper;
    this.searchBar = searchBar;
    this.targetView = targetView;
    this.appBarLayout = appBarLayout;
    this.instant = instant;
  }

  // Fades out the search bar's content, then plays the transition towards the target view.
  @Override
  public final void run() {
    SearchBarAnimationState helper = this.helper;
    AnimatorSet set = new AnimatorSet();
    SearchBar searchBar = this.searchBar;
    // The center view is taken out of the faded list so it stays visible while the other content
    // fades.
    ArrayList views = AppViewUtils.getChildren(searchBar);
    if (searchBar.getCenterView() != null) {
      views.remove(searchBar.getCenterView());
    }
    // The fade runs first for 75 ms, then the container transition for 300 ms, giving 375 ms in
    // total unless instant.
    ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
    // On each frame, every remaining child is handed to ItemClickListener(7) together with the
    // fade animator.
    fadeOut.addUpdateListener(new com.google.android.material.internal.PerViewUpdateListener(new ItemClickListener(7), views));
    View targetView = this.targetView;
    // Holds the target at alpha 0 through the whole fade, so it stays hidden until the container
    // phase's background listener sets it to 1.
    fadeOut.addUpdateListener(new com.google.android.material.navigation.ZeroAlphaUpdateListener(1, targetView));
    fadeOut.setDuration(75L);
    fadeOut.setInterpolator(RangeMapper.INTERPOLATOR);
    com.google.android.material.internal.ExpandCollapseSettings builder = SearchBarAnimationState.createExpandCollapseSettings(searchBar, targetView, this.appBarLayout);
    // Must be set before createAnimator, because that is where the settings read the duration.
    builder.duration = 300L;
    SearchBarExpandListener hideListener = new SearchBarExpandListener(helper, searchBar);
    ArrayList builderListeners = builder.listeners;
    // The hide listener must be in the builder's list before the loop below copies that list onto
    // the container animator.
    builderListeners.add(hideListener);
    Animator containerAnimator = builder.createAnimator(true);
    // Added before the loop adds the builder's listeners, so on start the target is made visible
    // before the hide listener hides the search bar.
    containerAnimator.addListener(new com.google.android.material.internal.ExpandedViewShowListener(builder));
    // The end-clearing listener is attached first, so it runs before the builder's own listeners
    // on each event.
    for (AnimatorListenerAdapter adapter : (ArrayList<AnimatorListenerAdapter>) builderListeners) {
      containerAnimator.addListener(adapter);
    }
    // The container animator starts only after the fade ends, so the 300 ms phase begins 75 ms in.
    set.playSequentially(fadeOut, containerAnimator);
    set.addListener(new ExpandAnimationEndListener(helper));
    // The helper's registered listeners are attached to the whole set, so they fire once per
    // transition rather than once per phase.
    Iterator it = helper.expandAnimationListeners.iterator();
    while (it.hasNext()) {
      // Elements come from a LinkedHashSet, so they are attached in registration order and each
      // equal listener only once; anything that is not an AnimatorListenerAdapter fails this cast.
      set.addListener((AnimatorListenerAdapter) it.next());
    }
    // Zero duration on the set applies to both child animators, so the views jump to their end
    // state while listeners still run.
    if (this.instant) {
      set.setDuration(0L);
    }
    set.start();
    // Stored so the running transition can be found while it plays; it is cleared again when it
    // ends.
    helper.runningAnimator = set;
  }
}
