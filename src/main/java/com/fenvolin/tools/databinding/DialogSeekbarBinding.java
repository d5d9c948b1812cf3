/*
 * Wraps an inflated dialog_seekbar layout so callers reach its Slider as a typed field. Both
 * inflate overloads end in bind, which resolves the single child id and calls the private
 * constructor. A missing id ends in a NullPointerException whose message is a stringDecrypt prefix
 * followed by the resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.fenvolin.tools.R;

public final class DialogSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider seekbar;

  private DialogSeekbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor while id still names the lookup that
    // failed.
    missingId: {
      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogSeekbarBinding((LinearLayoutCompat) rootView, seekbar);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",62)+name);
  }
  // Decodes a hex-encoded string whose bytes are chained with a per-call key.
  public static String stringDecrypt(String enStr,int key) {
        try {
            int len = enStr.length() / 2;
            String codes = "";
            char[] enChar = enStr.toCharArray();

            byte[] deByte = new byte[len];
            // Each character pair makes one byte from the two characters' positions in codes.
            // Positions 3 and 10 give (3 << 4) | 10 = 0x3A, and an odd trailing character is
            // dropped because len rounds down.
            for (int i = 0; i < len; i++) {
                char startChar = enChar[2 * i];
                int v1 = codes.indexOf(startChar)<<4;

                char endChar = enChar[2 * i + 1];
                int v2 = codes.indexOf(endChar);
                deByte[i] = (byte)(v1 | v2);
            }

            // With the key 62 that bind passes, deKey is 62 ^ 24 = 38.
            byte deKey = (byte)(key ^ 24);
            deByte[0] = (byte)(deByte[0] ^ 108);

            for(int i = 1; i < len; ++i) {
                deByte[i] = (byte)(deByte[i] ^ deByte[i-1] ^ deKey);
            }

            return new String(deByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
  }
}
