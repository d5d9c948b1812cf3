/*
 * Binds the item_movie_hot layout: a MaterialCardView root holding a second card (newGo), a
 * RecyclerView and a title text view. inflate builds the view tree and hands it to bind. bind
 * finds the three children in a fixed order and returns a binding only if all of them exist. A
 * missing child ends the lookup and becomes a NullPointerException naming that id. stringDecrypt
 * is used only to build the prefix of that message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieHotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * newGo is a card nested inside the root card, separate from rootView.
   */
  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemMovieHotBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView newGo,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so the container
    // that adds the view has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root rather than the parent, and
    // bind can search that root.
    View root = inflater.inflate(R.layout.item_movie_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHotBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id in the order
    // newGo, rv, title. For example, if rv is absent, title is never searched and the message
    // names rv.
    missingId: {
      id = R.id.newGo;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMovieHotBinding((MaterialCardView) rootView, newGo, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 19).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // bind passes 19, so key = 19 ^ 0x50 = 0x43.
      byte key = (byte) (seed ^ 0x50);
      result[0] = (byte) (result[0] ^ 0x1a);
      for (int i = 1; i < len; i++) {
        // Each byte is XORed with the already-transformed byte before it and the key, so changing
        // one input byte alters every byte after it.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
