/*
 * Binds the item_home2 layout: a MaterialCardView root that holds a ChipGroup. inflate creates the
 * views and calls bind, which finds the chip group by id or throws with its resource name. The
 * message prefix is decoded by stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ItemHome2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ChipGroup group;

  private ItemHome2Binding(@NonNull MaterialCardView rootView, @NonNull ChipGroup group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_home2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // With a single lookup, any break names R.id.group.
    missingId: {
      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a missing chip group is reported before a
      // wrong root type.
      return new ItemHome2Binding((MaterialCardView) rootView, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix followed by the full resource name.
    throw new NullPointerException(stringDecrypt("", 53).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // The byte count is half the character count, rounded down.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The two characters of each pair give the high and low nibble of one byte, from their
        // positions in the alphabet string.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // For seed 53, key is 0x35 ^ 0x48 = 0x7d.
      byte key = (byte) (seed ^ 0x48);
      result[0] = (byte) (result[0] ^ 0x62);
      for (int i = 1; i < len; i++) {
        // Each step XORs in the previous decoded byte and the key, so the loop must run from index
        // 1 upward.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Any exception is printed, and an empty string is returned in place of a result.
      e.printStackTrace();
      return "";
    }
  }
}
