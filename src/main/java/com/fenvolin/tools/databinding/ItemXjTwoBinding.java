/*
 * Binds a vertical item layout holding a card, a RecyclerView and a title text to typed view
 * references. inflate loads the layout and passes the root to bind, which looks up the card, the
 * list and the title in that order. The first missing child stops the lookups, and bind throws a
 * NullPointerException carrying its resource name after a prefix returned by stringDecrypt. Unlike
 * the card-rooted items, the root here is a LinearLayoutCompat, and it is cast only after every
 * lookup succeeds.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemXjTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A child card found by id, not the root of the layout.
   */
  @NonNull
  public final MaterialCardView go;

  /**
   * The list inside the item; filling it with an adapter and layout manager is left to the code
   * that holds the binding.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemXjTwoBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView go,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.go = go;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added to the parent below, so the returned root
    // is this item's own layout. attachToParent requires a non-null parent.
    View root = inflater.inflate(2131427660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXjTwoBinding bind(@NonNull View rootView) {
    // When a child view is missing, 'id' holds its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.go;
      MaterialCardView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of the wrong type
      // throws ClassCastException here rather than earlier.
      return new ItemXjTwoBinding((LinearLayoutCompat) rootView, go, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 34).concat(missingId));
  }

  public static String stringDecrypt(@NonNull final String paramString, final int paramInt) {
    try {
      byte[] buf = new byte[paramString.length() / 2];
      char[] data = paramString.toCharArray();
      // For the call in bind, k = 34 ^ 60 = 30.
      byte k = (byte) (paramInt ^ 60);
      for (int i = 0; i < buf.length; i++) {
        buf[i] = (byte) ((("").indexOf(data[i * 2]) << 4) | (("").indexOf(data[i * 2 + 1])));
      }
      buf[0] = (byte) (buf[0] ^ 65);
      for (int t = 1; t < buf.length; t++) {
        // Each byte mixes in the previous byte after it was decoded, so the loop must run from
        // left to right.
        buf[t] = (byte) (buf[t] ^ buf[t - 1] ^ k);
      }
      String str = new String(buf, "");
      return str;
    } catch (Exception e) {
      // Decoding errors are printed and replaced by an empty string instead of being thrown.
      e.printStackTrace();
      return "";
    }
  }
}
