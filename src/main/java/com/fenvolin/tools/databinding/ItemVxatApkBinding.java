/*
 * Binds a card-shaped item layout to typed view references. inflate loads the layout and passes
 * its root to bind. bind treats the root as the card itself, then looks up the content text, icon
 * card, image and name children by id. The first child that is missing ends the lookups, and bind
 * throws a NullPointerException whose message is a prefix from stringDecrypt followed by that
 * child's resource name. Every field is final, so one instance describes one inflated view.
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

public final class ItemVxatApkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  private ItemVxatApkBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVxatApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no container, so the inflated root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVxatApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so the returned root is
    // the card and not the parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131427654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVxatApkBinding bind(@NonNull View rootView) {
    // When a child view is missing, 'id' holds its id for the error message.
    int id;
    missingId: {
      // The layout's root doubles as the card; a root of any other type fails here with
      // ClassCastException before any lookup runs.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // id is assigned before each lookup so that, after a break, it still names the view that
      // came back null.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed; the root is passed twice, once as the root and
      // once as cardview.
      return new ItemVxatApkBinding((MaterialCardView) rootView, cardview, content, iconCard, image,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 25).concat(missingId));
  }

  /**
   * Turns each pair of characters into one byte, each character giving four bits by its position
   * in a lookup string, then reverses a chained XOR: the first byte is XORed with a fixed value
   * and each later byte with the byte before it and with k.
   */
  public static String stringDecrypt(@NonNull final String paramString, final int paramInt) {
    try {
      byte[] buf = new byte[paramString.length() / 2];
      char[] data = paramString.toCharArray();
      // k depends only on paramInt; for the call in bind, 25 ^ 81 gives 72.
      byte k = (byte) (paramInt ^ 81);
      for (int i = 0; i < buf.length; i++) {
        buf[i] = (byte) ((("").indexOf(data[i * 2]) << 4) | (("").indexOf(data[i * 2 + 1])));
      }
      buf[0] = (byte) (buf[0] ^ 23);
      for (int t = 1; t < buf.length; t++) {
        // buf[t - 1] already holds its decoded value when byte t is processed, so the loop has to
        // run from index 1 upward.
        buf[t] = (byte) (buf[t] ^ buf[t - 1] ^ k);
      }
      String str = new String(buf, "");
      return str;
    } catch (Exception e) {
      // A decoding failure is printed and yields an empty string instead of propagating, so the
      // caller's concat still runs.
      e.printStackTrace();
      return "";
    }
  }
}
