/*
 * Gives typed access to a card item layout whose root MaterialCardView contains a second card, an
 * image and a text view. inflate inflates the layout without attaching it, adds the root to parent
 * when asked, and passes it to bind. bind looks up the inner card, the image and the text in that
 * order and fails on the first one that is missing, naming its resource in the exception.
 * cardview1 is not looked up, because it is the root itself, so getRoot and cardview1 return the
 * same view.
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

public final class ItemAvatarOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private: only bind builds instances, once all lookups have succeeded.
   */
  private ItemAvatarOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.cardview1 = cardview1;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets parent's layout params; it is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131427599, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarOneBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // After a break, id is the id whose lookup just failed.
    missingId: {
      id = 2131230879;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as cardview1. The cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = androidx.media.R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAvatarOneBinding((MaterialCardView) rootView, card, cardview1, image, text);
    }
    // The failing id is converted to its resource name and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                112).concat(missingId));
  }

  /**
   * Reads the input two characters at a time and forms one byte from the two characters' positions
   * in a lookup string, as high and low nibbles. It then XOR-chains the bytes and builds a String;
   * on any exception it prints the trace and returns an empty string.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        b[0] = (byte)(b[0] ^ 0x18);
	        for(int u = 1; u < N; u++) {
	            // Uses the previous byte after it has been decoded, so the bytes must be processed
	            // in order from the first.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x6d));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
