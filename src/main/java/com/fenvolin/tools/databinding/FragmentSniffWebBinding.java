/*
 * Binds the fragment_sniff_web layout, whose root is a LinearLayoutCompat, and exposes no child
 * views. Both inflate overloads create the view and pass it to bind, which rejects null, casts the
 * view and wraps it. stringDecrypt supplies the text of that null error.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.R;

public final class FragmentSniffWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so its layout params apply to the new root without attaching
    // it. Attaching happens once, below, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 85));
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new FragmentSniffWebBinding((LinearLayoutCompat) rootView);
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // Each pair of characters becomes one byte: the first character's position in the lookup
        // string gives the high nibble and the second's gives the low nibble. An odd trailing
        // character is dropped by the halving above.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      byte key = (byte) (seed ^ 0x48);
      result[0] = (byte) (result[0] ^ 0x19);
      for (int i = 1; i < len; i++) {
        // Each byte is XORed with the previous byte, already decoded, and with the key. For
        // example, seed 85 gives key 0x55^0x48 = 0x1D, and raw bytes 0x10, 0x20 become 0x09, then
        // 0x20^0x09^0x1D = 0x34.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Any failure is printed and the fallback literal is returned, so this method never throws
      // to its caller.
      e.printStackTrace();
      return "";
    }
  }
}
