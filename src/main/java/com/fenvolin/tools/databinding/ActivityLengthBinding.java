/*
 * Binds the activity_length layout to typed fields under a CoordinatorLayout root. These are ctl,
 * five TextInputEditText fields edit1 to edit5, five TextInputLayout fields layout1 to layout5, a
 * LinearLayoutCompat and the toolbar. inflate creates the tree and passes it to bind. bind looks
 * up all thirteen ids in a fixed order and builds the binding only when every one resolves. On the
 * first miss, it throws a NullPointerException whose message is just that id's resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLengthBinding implements ViewBinding {
  /**
   * The root is private and returned only by getRoot. Every child field below is public, final and
   * non-null.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final TextInputEditText edit1;

  @NonNull
  public final TextInputEditText edit2;

  @NonNull
  public final TextInputEditText edit3;

  @NonNull
  public final TextInputEditText edit4;

  @NonNull
  public final TextInputEditText edit5;

  @NonNull
  public final TextInputLayout layout1;

  @NonNull
  public final TextInputLayout layout2;

  @NonNull
  public final TextInputLayout layout3;

  @NonNull
  public final TextInputLayout layout4;

  @NonNull
  public final TextInputLayout layout5;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This constructor is private and called only from bind. All fourteen arguments are non-null,
   * and the same-typed parameters must keep this exact order.
   */
  private ActivityLengthBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull TextInputEditText edit1, @NonNull TextInputEditText edit2, @NonNull TextInputEditText edit3, @NonNull TextInputEditText edit4, @NonNull TextInputEditText edit5, @NonNull TextInputLayout layout1, @NonNull TextInputLayout layout2, @NonNull TextInputLayout layout3, @NonNull TextInputLayout layout4, @NonNull TextInputLayout layout5, @NonNull LinearLayoutCompat linear, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.linear = linear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root, which is what bind
    // expects. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_length, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLengthBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id tried last, so leaving this block reports the first id in the listed order
    // that could not be found. If edit3 and layout1 are both missing, only edit3 is named.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.edit1;
      // Each edit field is cast to TextInputEditText. A different view class under the same id
      // throws ClassCastException rather than breaking out.
      TextInputEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      TextInputEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      TextInputEditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      TextInputEditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit5;
      TextInputEditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.layout1;
      // The layouts are looked up by their own ids, independently of the edit fields. Finding
      // edit1 does not guarantee that layout1 exists.
      TextInputLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      TextInputLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      TextInputLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      TextInputLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      TextInputLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups succeeded. The cast requires rootView to be
      // a CoordinatorLayout.
      return new ActivityLengthBinding((CoordinatorLayout) rootView, ctl, edit1, edit2, edit3, edit4, edit5, layout1, layout2, layout3, layout4, layout5, linear, toolbar);
    }
    // The message is only the resource name, for example "com.fenvolin.tools:id/layout4", with no
    // prefix text.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
