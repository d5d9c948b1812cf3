package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the helper's stored animator reference once the animation ends.
 */
public final class ufeddu62cufeedu642_2 extends AnimatorListenerAdapter {
  public final SearchBarAnimationState ﺹﻅﻍز;

  public ufeddu62cufeedu642_2(SearchBarAnimationState helper) {
    this.ﺹﻅﻍز = helper;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    this.ﺹﻅﻍز.runningAnimator = null;
  }
}
