/*
 * Binds the activity_compass layout's AppCompatImageView, MaterialTextView and MaterialToolbar
 * under a CoordinatorLayout root. Both inflate overloads pass the inflated root to bind. bind
 * checks the three ids in order and, if one is absent, throws a NullPointerException carrying just
 * that view's resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCompassBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView image, @NonNull MaterialTextView textview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error line can still read the id of the failed
    // lookup.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textview;
      MaterialTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the root itself is cast, not looked up.
      return new ActivityCompassBinding((CoordinatorLayout) rootView, image, textview, toolbar);
    }
    // The message is only the resource name, with no prefix, such as a name ending in id/textview
    // when that view is missing.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
