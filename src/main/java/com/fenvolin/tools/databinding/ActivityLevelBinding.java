/*
 * Maps the activity_level layout onto typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds the LevelView, the text view and the toolbar below that root and keeps
 * them together with the root, cast to CoordinatorLayout. Callers hand getRoot to setContentView
 * or a parent, then use the public fields without looking views up again.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.fenvolin.tools.widget.LevelView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final MaterialTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLevelBinding(@NonNull CoordinatorLayout rootView, @NonNull LevelView levelView, @NonNull MaterialTextView textview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, not parent. parent
    // still supplies the layout params. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is missing and the block is left, id still
    // names that view. For example, if there is no textview, the message is the resource name of
    // R.id.textview, in package:type/entry form.
    missingId: {
      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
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

      // If the layout root is not a CoordinatorLayout, this cast throws ClassCastException.
      return new ActivityLevelBinding((CoordinatorLayout) rootView, levelView, textview, toolbar);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
