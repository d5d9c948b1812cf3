/*
 * Binds the home-two fragment layout, whose root is itself a RecyclerView. The inflate overloads
 * inflate that layout and pass its root to bind. No child lookup is needed, because the root is
 * cast once and stored as both rootView and rv. A null root is rejected with a
 * NullPointerException whose message comes from stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.R;

public final class FragmentHomeTwoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentHomeTwoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTwoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",72));
    }

    // The cast throws ClassCastException if the layout's top element is not a RecyclerView, so
    // that element must stay one.
    RecyclerView rv = (RecyclerView) rootView;

    return new FragmentHomeTwoBinding((RecyclerView) rootView, rv);
  }



    // Decodes a hex-encoded string using a chained XOR key.
    public static String stringDecrypt(String str, int k) {
        try {
            // len is the character count halved and rounded down, so a trailing odd character is
            // dropped.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btarr = new byte[len];
            for (int i = 0; i < len; ++i) {
                int n = i * 2;
                int n2 = "".indexOf(chars[n]) << 4;
                // The high nibble comes from the first character of the pair and the low nibble
                // from the second.
                btarr[i] = (byte) ("".indexOf(chars[n + 1]) | n2);
            }
            // With k = 72 (0x48), b0 is 0x48 ^ 0x62 = 0x2a.
            byte b0 = (byte) (k ^ 0x62);
            int n = btarr[0] ^ 0x5b;
            btarr[0] = (byte) n;
            for (int j = 1; j < len; ++j) {
                byte b1 = btarr[j];
                // n carries the previously decoded byte, so each result depends on every byte
                // before it.
                n = b1 ^ n ^ b0;
                btarr[j] = (byte) n;
            }
            return new String(btarr, "");
        } catch (Exception e) {
            // Failures anywhere in the decoding are printed and replaced by an empty result rather
            // than propagated.
            e.printStackTrace();
            return "";
        }
    }
}
