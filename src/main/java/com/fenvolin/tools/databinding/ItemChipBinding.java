/*
 * Gives typed access to a layout whose root is itself a Chip, exposed both through getRoot and as
 * the chip field. inflate inflates the layout unattached, adds it to parent on request, and passes
 * it to bind, which only checks for a null root.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root unattached but gives it parent's layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131427603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    // The only check is for a null root: there are no child lookups, so the message carries no
    // resource name.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",
                22));
    }

    // The chip field is the root itself, so both references point to the same object; a root that
    // is not a Chip throws ClassCastException.
    Chip chip = (Chip) rootView;

    return new ItemChipBinding((Chip) rootView, chip);
  }

  /**
   * Converts each pair of characters into a byte from their positions in a lookup string, taken as
   * high and low nibbles. It then XOR-chains the bytes from first to last, and returns an empty
   * string after printing the trace if anything throws.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        b[0] = (byte)(b[0] ^ 0x2d);
	        for(int u = 1; u < N; u++) {
	            // b[u-1] is the previous byte after decoding, so the order of processing matters.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x2f));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
