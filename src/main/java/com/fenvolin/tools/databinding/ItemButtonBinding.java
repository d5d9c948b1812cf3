/*
 * Gives typed access to a button-like item layout whose root MaterialCardView holds one text view.
 * inflate inflates the layout without attaching it, optionally adds it to parent, and then calls
 * bind. bind finds the text view and throws an exception naming its resource when it is absent.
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

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private; bind is the only caller, and only after the text view has been found.
   */
  private ItemButtonBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards gives the root parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131427602, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // Looks up the child view; if missing, it is reported by its resource name.
    int id;
    // id is set before the lookup, so the name of the text view's resource is available if it is
    // missing.
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView, otherwise it throws
      // ClassCastException.
      return new ItemButtonBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                39).concat(missingId));
  }

  /**
   * Builds one byte from each pair of characters, using their positions in a lookup string as high
   * and low nibbles, then XOR-chains the bytes and decodes them into a String. Any exception
   * prints a trace and returns an empty string.
   */
  public static String stringDecrypt(String str, int k) {
		try {
			int N = str.length() / 2;
			char c[] = str.toCharArray();
			byte b[] = new byte[N];
			for(int t = 0; t < N; t++) {
	            b[t] = (byte) (("").indexOf(c[2 * t]) << 4 | ("").indexOf(c[2 * t + 1]));
	        }
	        b[0] = (byte)(b[0] ^ 0x40);
	        for(int u = 1; u < N; u++) {
	            // Chaining on the already decoded previous byte means bytes must be handled
	            // strictly in order.
	            b[u] = (byte) (b[u] ^ b[u-1] ^ (byte)(k ^ 0x1b));
	        }
            return new String(b, "");
	        }  catch (Exception e) {
        e.printStackTrace();
    }
    return "";
  }
}
