/*
 * Binds a card layout to typed view fields. inflate loads layout resource 2131427623 and passes
 * the root to bind. bind casts the root to MaterialCardView, stores it as both rootView and
 * cardview, and looks up three required children in a fixed order. If any child is absent, bind
 * throws a NullPointerException whose message is stringDecrypt output followed by that child's
 * resource name.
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

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemImageOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  private ItemImageOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a given parent only supplies layout parameters.
    // Attaching is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131427623, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageOneBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView throws ClassCastException here, before any child is
    // checked.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child. Lookups
    // run iconCard, then image, then title.
    missingId: {
      MaterialCardView iconCard;
      id = 2131231077;
      iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      AppCompatImageView image;
      id = R.id.image;
      image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      AppCompatTextView title;
      id = androidx.media.R.id.title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemImageOneBinding(cardview, cardview, iconCard, image,
          title);
    }
    // getResourceName turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",16) + missingId);
  }
  /**
   * Turns each pair of characters in str into one byte, then XORs the first byte with FC and each
   * later byte with the previous decoded byte and a key taken from l. The bytes then become a
   * String in the named charset. Any exception is printed and an empty string is returned.
   */
  public static String stringDecrypt(String str, int l) {
    try {
      // 使用l简单的异或对称加密
      final byte FC = 100;
      int l2 = str.length()/2;
      char[] x = str.toCharArray();
      byte[] b = new byte[l2];
      for (int i = 0; i < l2; i++) {
        // Each character's index in the alphabet string gives a nibble, so indexes 3 and 10 give
        // (3 << 4) | 10 = 58. An odd trailing character is dropped because l2 rounds down.
        b[i] = (byte) (""
                .indexOf(x[i*2]) << 4 | "".indexOf(x[i*2 + 1]));
      }
      // bind passes l = 16, so lKey is 16 ^ 25 = 9.
      byte lKey = (byte) (l ^ 25);
      b[0] ^= FC;
      for (int i = 1; i < l2; i++) {
        // The loop must run upward because b[i - 1] is already decoded. With lKey 9, a decoded
        // b[0] of 65 and a raw b[1] of 80 give 80 ^ 65 ^ 9 = 24.
        b[i] ^= b[i - 1] ^ lKey;
      }
      return (new String(b,""));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
