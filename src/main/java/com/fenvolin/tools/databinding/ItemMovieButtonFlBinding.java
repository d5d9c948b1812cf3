/*
 * Binds a card layout with a single required text view. inflate loads layout resource 2131427629
 * and passes the root to bind. bind finds text before casting the root to MaterialCardView. When
 * text is absent, bind throws a NullPointerException that appends the resource name to
 * stringDecrypt output.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemMovieButtonFlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieButtonFlBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout parameters, and the addView below fails if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(2131427629, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieButtonFlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      // The root cast happens only after the text lookup succeeds, so a root of another type
      // throws ClassCastException instead.
      return new ItemMovieButtonFlBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",26) + missingId);
  }
  /**
   * Maps each pair of characters to a byte through alphabet indexes, XORs the first byte with 16,
   * then XORs each later byte with the previous decoded byte and a key from l. Any exception is
   * printed and an empty string returned.
   */
  public static String stringDecrypt(String str, int l) {
    try {
      // 使用l简单的异或对称加密
      final byte FC = 110;
      int l2 = str.length()/2;
      char[] x = str.toCharArray();
      byte[] b = new byte[l2];
      for (int i = 0; i < l2; i++) {
        b[i] = (byte) (""
                .indexOf(x[i*2]) << 4 | "".indexOf(x[i*2 + 1]));
      }
      // bind passes l = 26, so lKey is 26 ^ 110 = 116.
      byte lKey = (byte) (l ^ FC);
      b[0] ^= 16;
      // The loop must go upward since each step reads the already decoded b[i - 1].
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
