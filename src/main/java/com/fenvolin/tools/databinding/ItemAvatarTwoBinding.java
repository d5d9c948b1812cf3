/*
 * Gives typed access to a card layout whose root MaterialCardView wraps a single image, and
 * exposes the root both through getRoot and as cardview1. inflate inflates the layout without
 * attaching it, adds the root to parent on request, then calls bind. bind looks up only the image
 * and throws an exception naming the image's resource when it is absent.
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

public final class ItemAvatarTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Private; bind calls it only after the image lookup has succeeded.
   */
  private ItemAvatarTwoBinding(@NonNull MaterialCardView rootView,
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
  public static ItemAvatarTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps parent's layout params on the root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131427600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarTwoBinding bind(@NonNull View rootView) {
    // Looks up the child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // The root is reused as cardview1 instead of being looked up; a root that is not a
      // MaterialCardView throws ClassCastException.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemAvatarTwoBinding((MaterialCardView) rootView, cardview1, image);
    }
    // Reached only when the image lookup returned null; id still holds the image id, so its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                110).concat(missingId));
  }

  /**
   * Each pair of input characters becomes one byte, from their positions in a lookup string taken
   * as high and low nibbles. The first byte is XORed with a constant, and the later bytes are
   * chained as described below. Any exception yields an empty string after the trace is printed.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        b[0] = (byte)(b[0] ^ 0xf);
	        for(int u = 1; u < N; u++) {
	            // Each byte is XORed with the byte before it, which is already decoded, and with k
	            // XOR a constant.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x3f));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
