/*
 * Binds the lyrics fragment layout, a ConstraintLayout root with a single LrcView child. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds the LrcView by id and
 * casts the root. If the LrcView is absent, bind throws a NullPointerException naming the id, with
 * a prefix decoded by stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment is done below when requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup, so a break here always reports lrcview.
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // The cast throws if the layout's top element is not a ConstraintLayout.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id is concatenated after the decoded prefix.
    throw new NullPointerException(stringDecrypt("",88).concat(missingId));
  }



    // Decodes a hex-encoded string using a chained XOR key.
    public static String stringDecrypt(String str, int k) {
        try {
            // Each byte takes two characters, so an unpaired trailing one is ignored.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btarr = new byte[len];
            for (int i = 0; i < len; ++i) {
                int n = i * 2;
                int n2 = "".indexOf(chars[n]) << 4;
                // The pair's first character supplies the high four bits and the second the low
                // four.
                btarr[i] = (byte) ("".indexOf(chars[n + 1]) | n2);
            }
            // With k = 88 (0x58), b0 is 0x58 ^ 0x28 = 0x70.
            byte b0 = (byte) (k ^ 0x28);
            // The first byte is XORed with 5 alone, without b0, and starts the chain.
            int n = btarr[0] ^ 5;
            btarr[0] = (byte) n;
            for (int j = 1; j < len; ++j) {
                byte b1 = btarr[j];
                // Every later byte mixes in the previous decoded byte and b0.
                n = b1 ^ n ^ b0;
                btarr[j] = (byte) n;
            }
            return new String(btarr, "");
        } catch (Exception e) {
            // Any failure is printed, and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
