/*
 * Sets SearchBarAnimationState.runningAnimator to null when the animator it listens to ends or is
 * cancelled, since Animator reports both through onAnimationEnd.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the helper's stored animator reference once the animation ends.
 */
public final class RunningAnimatorResetListener extends AnimatorListenerAdapter {
  public final SearchBarAnimationState helper;

  public RunningAnimatorResetListener(SearchBarAnimationState helper) {
    this.helper = helper;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    this.helper.runningAnimator = null;
  }
}
