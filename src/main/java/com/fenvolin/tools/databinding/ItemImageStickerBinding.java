/*
 * Binds a card layout holding one image. inflate loads layout resource 2131427624 and hands the
 * root to bind, which stores the root as both rootView and cardview1 and requires a single image
 * child. A missing image makes bind throw a NullPointerException whose message is stringDecrypt
 * output plus the resource name.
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

public final class ItemImageStickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemImageStickerBinding(@NonNull MaterialCardView rootView,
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
  public static ItemImageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131427624, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException when the root is not a MaterialCardView, before the
      // image lookup runs.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemImageStickerBinding(cardview1, cardview1, image);
    }
    // id still holds the image id here, because that lookup is the only one that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",80) + missingId);
  }
  /**
   * Decodes character pairs into bytes and chains an XOR through them, so each byte depends on the
   * one decoded before it. Failures print a stack trace and yield an empty string.
   */
  public static String stringDecrypt(String str, int l) {
    try {
      // 使用l简单的异或对称加密
      final byte FC = (byte) 90;
      int l2 = str.length()/2;
      char[] x = str.toCharArray();
      byte[] b = new byte[l2];
      for (int i = 0; i < l2; i++) {
        b[i] = (byte) (""
                .indexOf(x[i*2]) << 4 | "".indexOf(x[i*2 + 1]));
      }
      // bind passes l = 80, so lKey is 80 ^ 90 = 10.
      byte lKey = (byte) (l ^ FC);
      // In this version the first byte uses a fixed 10, while FC only feeds the key.
      b[0] ^= 10;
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
