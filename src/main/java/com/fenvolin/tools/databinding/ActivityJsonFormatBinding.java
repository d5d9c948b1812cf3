/*
 * Binds the views of the activity_json_format layout to typed fields, so callers use them without
 * looking each one up. inflate builds the view tree and passes it to bind. bind finds each
 * required child by id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find. Every field is set once in the private constructor and never changes, and
 * getRoot returns the CoordinatorLayout that holds them all. stringDecrypt only supplies the
 * leading text of the failure message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityJsonFormatBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, while the child views below are
   * public final fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final AppCompatTextView textview;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind calls it only
   * after every lookup returned a non-null view.
   */
  private ActivityJsonFormatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialButton copy, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull LinearLayoutCompat linear, @NonNull TextInputEditText textInputEditText,
      @NonNull AppCompatTextView textview, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.copy = copy;
    this.ctl = ctl;
    this.linear = linear;
    this.textInputEditText = textInputEditText;
    this.textview = textview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsonFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent, so the inflated root gets no LayoutParams from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsonFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view. The add is done by hand below.
    View root = inflater.inflate(R.layout.activity_json_format, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsonFormatBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block while id still holds the id tried last, so
    // the throw after the block names exactly that view. The lookups run in this order, so if both
    // button2 and copy are absent, only button2 is reported.
    missingId: {
      id = R.id.button1;
      // findChildViewById searches the children of rootView. Its generic result is cast to the
      // declared type, so a view with this id but of another class throws ClassCastException.
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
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

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The cast requires the inflated
      // root itself to be a CoordinatorLayout.
      return new ActivityJsonFormatBinding((CoordinatorLayout) rootView, button1, button2, copy,
          ctl, linear, textInputEditText, textview, toolbar);
    }
    // getResourceName turns the int id into the "package:type/entry" form, for example
    // "com.fenvolin.tools:id/copy".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by stringDecrypt with the resource name appended.
    throw new NullPointerException(stringDecrypt("", 48).concat(missingId));
  }
  /**
   * Reads key two characters at a time. The two indexOf lookups become the high and low nibble of
   * one byte. It then unchains the bytes with XOR: out[0] = 72 ^ in[0], and out[i] = out[i-1] ^
   * in[i] ^ C.
   */
  public static String stringDecrypt(String key, int flag) {
      try {
          // A trailing odd character is ignored. With length 5, keyLength is 2, and the loop runs
          // for i = 0 and i = 2, then stops because 4 + 1 < 5 is false.
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // C depends only on flag and is masked to 8 bits. With flag 48, it is 93 ^ 48 = 109.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          for (int i = 1; i < keyLength; i++) {
              // Each byte is XORed with the byte already decoded before it, so the pass must run
              // front to back and in place.
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          // Any failure is printed and turned into an empty return, so bind always gets a string.
          // A key under two characters leaves keyEncoded empty, so reading index 0 throws and
          // lands here.
          e.printStackTrace();
      }
      return "";
  }
}
