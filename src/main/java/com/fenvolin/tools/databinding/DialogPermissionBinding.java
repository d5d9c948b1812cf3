/*
 * Binds a permission dialog layout whose LinearLayoutCompat root holds two MaterialButtons, a
 * LottieAnimationView and two AppCompatTextViews. The inflate overloads build the tree and defer
 * to bind. bind checks all five children in a fixed sequence and constructs the binding only if
 * every one exists. When one is missing, bind throws a NullPointerException made from
 * stringDecrypt's result for seed 31 plus the missing child's resource name, so that one failure
 * names exactly one view.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvolin.tools.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Field names drop the underscores of the layout ids, so button1 is looked up as R.id.button_1.
   */
  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Looked up as R.id.sub_title.
   */
  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  private DialogPermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only builds layout params from the parent; the parent
    // is attached to below, and only on request.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    missingId: {
      // The checks run in the order button_1, button_2, lottie, sub_title, title, and the first
      // one missing is the one reported; for example, a layout without lottie and title reports
      // lottie.
      id = R.id.button_1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children are non-null here; a root that is not a LinearLayoutCompat throws
      // ClassCastException at the cast.
      return new DialogPermissionBinding((LinearLayoutCompat) rootView, button1, button2, lottie,
          subTitle, title);
    }
    // id still holds the id of the failed lookup, and getResourceName expands it to
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 31).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // Seed 31, as passed by bind, yields key 0x1F ^ 0x38 = 0x27.
      byte key = (byte) (seed ^ 0x38);
      // Byte 0 is masked only with the constant 0x12, because there is no earlier byte.
      result[0] = (byte) (result[0] ^ 0x12);
      for (int i = 1; i < len; i++) {
        // Byte i is XORed with restored byte i - 1 and the key, so every output byte depends on
        // all earlier ones.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Errors are printed and swallowed, and the method then returns an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
