/*
 * Builds the view holder for the item_down layout, whose MaterialCardView root must contain a
 * MaterialButton, a nested MaterialCardView icon_card, an AppCompatImageView, a
 * LinearProgressIndicator and the text views fileSize, name and speed. The inflate overloads
 * inflate the layout and pass the root to bind. bind checks the seven children in order and throws
 * on the first missing one. The cardview field is not looked up; it is the root itself. All
 * references are final and set once through the private constructor.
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

import com.fenvolin.tools.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemDownBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * The same object as getRoot, taken by casting the root in bind.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView fileSize;

  /**
   * A separate card nested inside the root, found by its own id icon_card.
   */
  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView speed;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private ItemDownBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView fileSize,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name, @NonNull LinearProgressIndicator progressBar,
      @NonNull AppCompatTextView speed) {
    this.rootView = rootView;
    this.button = button;
    this.cardview = cardview;
    this.fileSize = fileSize;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.name = name;
    this.progressBar = progressBar;
    this.speed = speed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params during inflation. It must be non-null if attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // Order is button, fileSize, icon_card, imageview1, name, progressBar, speed. If both fileSize
    // and speed are missing, the message names fileSize.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fileSize;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      // cardview gets no lookup and no null check. A root that is not a MaterialCardView throws
      // ClassCastException here.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // The root is passed twice, once as rootView and once as cardview.
      return new ItemDownBinding((MaterialCardView) rootView, button, cardview, fileSize, iconCard,
          imageview1, name, progressBar, speed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing child's full resource name to stringDecrypt's output.
    throw new NullPointerException(stringDecrypt("", 25).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Two characters form each byte, so an odd last character is dropped; 9 characters give len
      // 4.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The high four bits come from the first character's index in the lookup string and the
        // low four from the second's. Indices 4 and 2 give 0x42.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // The seed 25 gives the key 0x19 ^ 0x14 = 0x0d.
      byte key = (byte) (seed ^ 0x14);
      // This fixed constant applies only to the first byte, which has no earlier byte to chain
      // from.
      result[0] = (byte) (result[0] ^ 0x4e);
      for (int i = 1; i < len; i++) {
        // For example, raw 0x41 after a decoded 0x0f with key 0x0d gives 0x4e ^ 0x0d = 0x43.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      // Converts the decoded bytes using the named charset. An unsupported name throws and is
      // caught below.
      return new String(result, "");
    } catch (Exception e) {
      // Any exception prints its trace and returns the fixed fallback, so bind always reaches its
      // own throw.
      e.printStackTrace();
      return "";
    }
  }
}
