/*
 * Keeps the mutable state of a search bar's transitions, shared by the code that starts them and
 * the listeners that update them. It also builds the ExpandCollapseSettings for the expand path: a
 * background morph, the app bar's top offset and the end-anchored children. The caller then sets
 * the duration and listeners and calls createAnimator. runningAnimator is written by the starter
 * and cleared by end listeners.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.AppViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Holds the search transition state: three listener sets and the animator that is currently
 * running.
 */
public final class SearchBarAnimationState {
  @Nullable
  public AnimatorSet defaultCenterViewAnimator;
  public boolean expanding;
  @Nullable
  public AnimatorSet secondaryViewAnimator;
  public boolean collapsing;
  /**
   * Raw LinkedHashSets keep registration order and store an equal listener only once. Whatever
   * goes into expandAnimationListeners must be an AnimatorListenerAdapter, because the starter
   * casts each element to that type.
   */
  public final LinkedHashSet onLoadAnimationCallbacks = new LinkedHashSet();
  public final LinkedHashSet expandAnimationListeners = new LinkedHashSet();
  public final LinkedHashSet collapseAnimationListeners = new LinkedHashSet();
  public boolean onLoadAnimationFadeInEnabled = true;
  /**
   * Set while a transition plays and reset to null when it ends.
   */
  public Animator runningAnimator = null;

  /**
   * Builds the transition from the search bar to the target view. The background shape takes the
   * bar's corner size and elevation, so the expanding shape starts out looking like the bar.
   */
  public static com.google.android.material.internal.ExpandCollapseSettings createExpandCollapseSettings(SearchBar searchBar, View targetView, @Nullable AppBarLayout appBarLayout) {
    com.google.android.material.internal.ExpandCollapseSettings builder = new com.google.android.material.internal.ExpandCollapseSettings(searchBar, targetView);
    MaterialShapeDrawable marginDrawable = MaterialShapeDrawable.createWithElevationOverlay(targetView.getContext());
    marginDrawable.setCornerSize(searchBar.getCornerSize());
    marginDrawable.setElevation(ViewCompat.getElevation(searchBar));
    // The drawable is shared with the update listener, which sets its interpolation and installs
    // it as the target's background on each frame.
    builder.additionalUpdateListener = new ExpandedBackgroundUpdateListener(targetView, marginDrawable);
    // The app bar's top offset is recorded, or 0 when there is no app bar.
    builder.collapsedViewOffsetY = appBarLayout != null ? appBarLayout.getTop() : 0;
    boolean reversed = AppViewUtils.isLayoutRtl(targetView);
    ArrayList marginViews = new ArrayList();
    if (targetView instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) targetView;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        // Only direct children are checked. Without reversal only ActionMenuView children are
        // collected; with reversal every other child is collected instead.
        if ((!reversed && (child instanceof ActionMenuView)) || (reversed && !(child instanceof ActionMenuView))) {
          marginViews.add(child);
        }
      }
    }
    builder.endAnchoredViews.addAll(marginViews);
    return builder;
  }
}
