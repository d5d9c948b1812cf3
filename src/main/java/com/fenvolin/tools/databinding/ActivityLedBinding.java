/*
 * Binds the activity_led layout to typed fields under a CoordinatorLayout root. These are two
 * plain views backColor and textColor, a button, ctl, a LinearLayoutCompat, mv, two Slider
 * controls, two MaterialCardView controls, an edit text with its TextInputLayout, and the toolbar.
 * inflate builds the tree and passes it to bind. bind checks all thirteen ids in a fixed order and
 * creates the binding only when each is found. The first miss ends the search, and its resource
 * name goes into a NullPointerException together with stringDecrypt's text.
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
import com.fenvolin.tools.widget.MarqueeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * backColor is typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View backColor;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MarqueeView mv;

  @NonNull
  public final Slider seekbar1;

  @NonNull
  public final Slider seekbar2;

  @NonNull
  public final MaterialCardView selectColor1;

  @NonNull
  public final MaterialCardView selectColor2;

  /**
   * textColor, like backColor, is a plain View, so no cast can fail for it.
   */
  @NonNull
  public final View textColor;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so all thirteen children are set once by bind and are never null.
   */
  private ActivityLedBinding(@NonNull CoordinatorLayout rootView, @NonNull View backColor,
      @NonNull MaterialButton button, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull LinearLayoutCompat linear, @NonNull MarqueeView mv, @NonNull Slider seekbar1,
      @NonNull Slider seekbar2, @NonNull MaterialCardView selectColor1,
      @NonNull MaterialCardView selectColor2, @NonNull View textColor,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.button = button;
    this.ctl = ctl;
    this.linear = linear;
    this.mv = mv;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.selectColor1 = selectColor1;
    this.selectColor2 = selectColor2;
    this.textColor = textColor;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent: no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the layout root itself. parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_led, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups, the order matters for diagnosis. If seekbar1 and toolbar are both
    // missing, only seekbar1 is reported, and the other is found only after it is fixed.
    missingId: {
      id = R.id.backColor;
      // The lookup is assigned to a plain View here, so only a missing id can stop the bind at
      // this step.
      View backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mv;
      // The result is cast to the MarqueeView class from the app's widget package, so a view of
      // another class under this id throws ClassCastException.
      MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.seekbar1;
      // seekbar1 and seekbar2 are both Sliders found by their own ids. Each must exist separately.
      Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar2;
      Slider seekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.selectColor1;
      // The two MaterialCardView lookups are independent. Failing on selectColor2 still means
      // selectColor1 was found.
      MaterialCardView selectColor1 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor1 == null) {
        break missingId;
      }

      id = R.id.selectColor2;
      MaterialCardView selectColor2 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor2 == null) {
        break missingId;
      }

      id = R.id.textColor;
      View textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several parameters share a type, so a
      // swap would still compile but fill the wrong fields.
      return new ActivityLedBinding((CoordinatorLayout) rootView, backColor, button, ctl, linear,
          mv, seekbar1, seekbar2, selectColor1, selectColor2, textColor, textInputEditText,
          textInputLayout, toolbar);
    }
    // The name takes the form "com.fenvolin.tools:id/selectColor2", for example.
    String missingId = rootView.getResources().getResourceName(id);
    // stringDecrypt returns a string even on failure, so the exception is always a
    // NullPointerException with the resource name at its end.
    throw new NullPointerException(stringDecrypt("", 91).concat(missingId));
  }
  /**
   * Decodes key two characters per byte, then applies a running XOR: out[0] = 72 ^ in[0], and
   * out[i] = out[i-1] ^ in[i] ^ C. Any exception is printed and an empty string returned.
   */
  public static String stringDecrypt(String key, int flag) {
      try {
          // Integer division drops an odd trailing character. A 7-character key gives keyLength 3.
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // With flag 91, C is 93 ^ 91 = 6.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          for (int i = 1; i < keyLength; i++) {
              // Each result feeds the next step, so a change to one byte alters every byte after
              // it.
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          // Errors stop here and never reach bind. The caller always gets a string back.
          e.printStackTrace();
      }
      return "";
  }
}
