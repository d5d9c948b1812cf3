/*
 * Binds the item_hot_tool layout: a MaskableFrameLayout root that holds an image, a
 * LinearLayoutCompat and two text views. inflate creates the tree and passes the root to bind.
 * bind looks up image, layout, sub_title and title in that order, and the first child missing
 * causes a NullPointerException with its resource name. stringDecrypt decodes the prefix of that
 * message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.carousel.MaskableFrameLayout;

public final class ItemHotToolBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemHotToolBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull LinearLayoutCompat layout,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the item root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_hot_tool, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotToolBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // id is updated before each of the four lookups; if layout and title are both missing, layout
    // is reported because it is checked first.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The id is sub_title, which is the name reported if this view is absent.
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

      // Casting the root to MaskableFrameLayout throws ClassCastException if the layout root has
      // another type.
      return new ItemHotToolBinding((MaskableFrameLayout) rootView, image, layout, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the first missing child follows the decoded prefix.
    throw new NullPointerException(stringDecrypt("", 88).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Characters are consumed in pairs, one byte each.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The first and second character of each pair supply the high and low nibble through their
        // alphabet positions.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // Seed 88 gives key 0x58 ^ 0x29 = 0x71.
      byte key = (byte) (seed ^ 0x29);
      result[0] = (byte) (result[0] ^ 0xb);
      for (int i = 1; i < len; i++) {
        // Each byte is XORed with the decoded byte before it and with the key, so the loop must go
        // forward.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Any exception is printed and replaced by an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
