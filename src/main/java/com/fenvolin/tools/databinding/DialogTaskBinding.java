/*
 * Wraps an inflated dialog_task layout and holds its five child views as typed fields next to its
 * LinearLayoutCompat root. Control runs from either inflate overload into bind, which resolves the
 * five ids in order and builds the binding only if every one exists. Otherwise the first missing
 * id is reported through a NullPointerException whose message starts with stringDecrypt's output.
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
import com.google.android.material.button.MaterialButton;
import com.fenvolin.tools.R;

public final class DialogTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  private DialogTaskBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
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
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // This form delegates with a null parent and no attaching, which leaves the root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only provides layout params during inflation; attaching happens on the
    // next step.
    View root = inflater.inflate(R.layout.dialog_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before it searches, so a break leaves id at the resource that failed.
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

      // Reached only when all five lookups succeed. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new DialogTaskBinding((LinearLayoutCompat) rootView, button1, button2, lottie,
          subTitle, title);
    }
    String name = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by a name of the form package:id/lottie.
    throw new NullPointerException(stringDecrypt("",86)+name);
  }
  // Decodes a hex-encoded string whose bytes are chained with a per-call key.
  public static String stringDecrypt(String enStr,int key) {
        try {
            int len = enStr.length() / 2;
            String codes = "";
            char[] enChar = enStr.toCharArray();

            byte[] deByte = new byte[len];
            // Two input characters make one byte: the first one's index in codes shifted left four
            // bits, ORed with the second one's index. Indexes 1 and 15 give 0x1F.
            for (int i = 0; i < len; i++) {
                char startChar = enChar[2 * i];
                int v1 = codes.indexOf(startChar)<<4;

                char endChar = enChar[2 * i + 1];
                int v2 = codes.indexOf(endChar);
                deByte[i] = (byte)(v1 | v2);
            }

            // With the key 86 from bind, deKey = 86 ^ 8 = 94.
            byte deKey = (byte)(key ^ 8);
            // The first byte has no predecessor to chain with, so it is unmasked with a constant
            // instead of deKey.
            deByte[0] = (byte)(deByte[0] ^ 97);

            for(int i = 1; i < len; ++i) {
                deByte[i] = (byte)(deByte[i] ^ deByte[i-1] ^ deKey);
            }

            return new String(deByte, "");
        } catch (Exception e) {
            // Exceptions are swallowed after printing, so bind still throws its
            // NullPointerException, only with an empty prefix.
            e.printStackTrace();
            return "";
        }
  }
}
