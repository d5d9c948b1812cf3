/*
 * Gives typed access to a banner item layout whose root RelativeLayout contains a card, an image
 * and a title text view. inflate inflates the layout unattached, adds it to parent on request, and
 * delegates to bind. bind resolves the card, the image and then the title, and stops at the first
 * missing view with an exception naming its resource. The constructor is private, so every
 * instance comes from bind with all views present.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false so it takes layout params from parent without being
    // attached; attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(2131427601, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed; when all three views are found, the return
    // skips the throw.
    missingId: {
      id = 2131230886;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = 2131231100;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemBannerBinding((RelativeLayout) rootView, cardview, imageview1, title);
    }
    // Looks up the resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                79).concat(missingId));
  }

  /**
   * Maps each character pair to a byte, using the two characters' positions in a lookup string as
   * high and low nibbles; for example, positions 1 and 15 give (1 << 4) | 15 = 31. On any
   * exception it prints the trace and returns an empty string.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        b[0] = (byte)(b[0] ^ 0x2b);
	        for(int u = 1; u < N; u++) {
	            // The previous byte has already been decoded, so each step depends on all the
	            // bytes before it.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x1c));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
