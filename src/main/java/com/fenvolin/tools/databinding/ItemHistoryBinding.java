/*
 * Holds typed references to the views of the item_history layout: a card root with one image and
 * two text views. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each child by id and returns a binding, or it throws with the id of the first child it could not
 * find. stringDecrypt turns an encoded character string into text and supplies the prefix of that
 * exception message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  private ItemHistoryBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView layout, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the item root, not the parent, which
    // bind needs; the parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the child that was missing.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a MaterialCardView; it runs only
      // after all three children were found.
      MaterialCardView layout = (MaterialCardView) rootView;

      return new ItemHistoryBinding((MaterialCardView) rootView, image, layout, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup returned null; the message is the decoded prefix followed by the
    // full resource name of id.
    throw new NullPointerException(stringDecrypt("", 32).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Two input characters make one byte, so an odd trailing character is ignored.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The position of each character in the alphabet string gives a 4-bit value: the first
        // character fills the high nibble and the second fills the low one.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // For the seed 32 that bind passes, key is 0x20 ^ 0x21 = 0x01.
      byte key = (byte) (seed ^ 0x21);
      result[0] = (byte) (result[0] ^ 0x53);
      for (int i = 1; i < len; i++) {
        // Each byte is XORed with the already decoded byte before it and with the key, so decoding
        // must run left to right; for example, a previous byte of 0x41, a raw byte of 0x10 and key
        // 0x01 give 0x50.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
