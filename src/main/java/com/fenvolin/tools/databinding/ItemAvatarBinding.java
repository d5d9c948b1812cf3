/*
 * Gives typed access to a list-item layout whose root is a LinearLayout holding a card, an image
 * and three text views. Callers either call inflate, which inflates the layout and passes the root
 * to bind, or call bind directly on an already inflated root. bind checks each child view in a
 * fixed order and builds the binding only if every lookup succeeds. The first lookup that finds
 * nothing ends the search and throws an exception that names that view's resource, with a message
 * prefix built by stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView txt1;

  @NonNull
  public final AppCompatTextView txt2;

  @NonNull
  public final AppCompatTextView txt3;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemAvatarBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardview1,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView txt1,
      @NonNull AppCompatTextView txt2, @NonNull AppCompatTextView txt3) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the root still receives layout params from parent
    // but is added only by the explicit addView below; attachToParent true needs a non-null
    // parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(2131427598, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so after any break it identifies the missing view; when
    // all five views are found, the return inside the block skips the throw.
    missingId: {
      id = 2131230887;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131231690;
      AppCompatTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131231691;
      AppCompatTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = 2131231692;
      AppCompatTextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemAvatarBinding((LinearLayout) rootView, cardview1, image, txt1, txt2, txt3);
    }
    // Converts the failing numeric id back into its resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                57).concat(missingId));
  }

  /**
   * Converts a string of character pairs into text, one byte per pair: the first character's
   * position in a lookup string gives the high nibble and the second's the low nibble, so
   * positions 3 and 10 give (3 << 4) | 10 = 58. Any exception is printed, and an empty string is
   * returned.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        // Only the first byte is XORed with a fixed constant; every later byte depends on it.
	        b[0] = (byte)(b[0] ^ 0x6c);
	        for(int u = 1; u < N; u++) {
	            // b[u-1] was already decoded in the previous pass, so each byte chains on the one
	            // before it and on k XOR a constant; the loop must therefore run left to right.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x35));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
