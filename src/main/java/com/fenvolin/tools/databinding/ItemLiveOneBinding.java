/*
 * Binds a card layout with a nested card, an image and two text views. inflate loads layout
 * resource 2131427626 and hands the root to bind. bind finds cardView, image, position and text in
 * that order, stopping at the first one missing. When all four exist, the root is cast to
 * MaterialCardView and stored as rootView, separate from the child cardView. Otherwise bind throws
 * a NullPointerException carrying stringDecrypt output and the missing resource name.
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

public final class ItemLiveOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemLiveOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView position,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so a given parent still supplies layout parameters.
    // Attaching is done below by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131427626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the root, cardView is looked up as a child with id 2131230885. If it is absent, the
      // lookups for image, position and text never run.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, 2131230885);
      if (cardView == null) {
        id = 2131230885;
        break missingId;
      }

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      AppCompatTextView position = ViewBindings.findChildViewById(rootView,
          androidx.constraintlayout.widget.R.id.position);
      if (position == null) {
        id = androidx.constraintlayout.widget.R.id.position;
        break missingId;
      }

      AppCompatTextView text = ViewBindings.findChildViewById(rootView, androidx.media.R.id.text);
      if (text == null) {
        id = androidx.media.R.id.text;
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // every child was found.
      return new ItemLiveOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    // id holds whichever lookup failed first, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",101) + missingId);
  }
  /**
   * Rebuilds bytes from pairs of alphabet indexes, XORs the first with 20, then XORs each later
   * byte with the previous decoded byte and a key from l. Exceptions are printed and give an empty
   * string.
   */
  public static String stringDecrypt(String str, int l) {
    try {
      // 使用l简单的异或对称加密
      final byte FC = 71;
      int l2 = str.length()/2;
      char[] x = str.toCharArray();
      byte[] b = new byte[l2];
      for (int i = 0; i < l2; i++) {
        b[i] = (byte) (""
                .indexOf(x[i*2]) << 4 | "".indexOf(x[i*2 + 1]));
      }
      // bind passes l = 101, so lKey is 101 ^ 71 = 34.
      byte lKey = (byte) (l ^ FC);
      b[0] ^= 20;
      // The chain must run from index 1 upward because b[i - 1] has to be decoded first.
      for (int i = 1; i < l2; i++) {
        b[i] ^= b[i - 1] ^ lKey;
      }
      return (new String(b,""));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
