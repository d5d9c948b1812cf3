/*
 * Binds a card layout with one image child to typed view references. inflate loads the layout,
 * then bind uses the root as the card and looks up the image by id. A missing image makes bind
 * throw a NullPointerException whose message ends in the image id's resource name, after a prefix
 * returned by stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemWallTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the root view, not a child found by lookup; getRoot returns it as well.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemWallTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens on the next lines so the root stays
    // the card, and attachToParent requires a non-null parent.
    View root = inflater.inflate(2131427656, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallTwoBinding bind(@NonNull View rootView) {
    // When a child view is missing, 'id' holds its id for the error message.
    int id;
    missingId: {
      // A root of any type other than MaterialCardView ends bind here with ClassCastException.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemWallTwoBinding((MaterialCardView) rootView, cardview1, image);
    }
    // Reached only via the break, with id still set to the image id, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 54).concat(missingId));
  }

  public static String stringDecrypt(@NonNull final String paramString, final int paramInt) {
    try {
      byte[] buf = new byte[paramString.length() / 2];
      char[] data = paramString.toCharArray();
      // k comes from paramInt alone; for the call in bind, 54 ^ 102 = 80.
      byte k = (byte) (paramInt ^ 102);
      for (int i = 0; i < buf.length; i++) {
        buf[i] = (byte) ((("").indexOf(data[i * 2]) << 4) | (("").indexOf(data[i * 2 + 1])));
      }
      buf[0] = (byte) (buf[0] ^ 119);
      for (int t = 1; t < buf.length; t++) {
        // buf[t - 1] is already decoded at this point, so reversing the loop order would mix in
        // raw bytes.
        buf[t] = (byte) (buf[t] ^ buf[t - 1] ^ k);
      }
      String str = new String(buf, "");
      return str;
    } catch (Exception e) {
      // Decoding errors are printed and turn into an empty result instead of an exception.
      e.printStackTrace();
      return "";
    }
  }
}
