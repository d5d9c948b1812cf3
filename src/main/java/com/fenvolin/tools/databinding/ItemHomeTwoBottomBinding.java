/*
 * Binds the item_home_two_bottom layout: the same set of views as the item_home_two binding, under
 * a different layout resource. inflate creates the tree and passes the root to bind. bind finds
 * group, groupCard, icon, img, sub_title, text and title in that order, and cardview is the root
 * itself. The first child missing causes a NullPointerException naming it, with a prefix that
 * stringDecrypt decodes.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ItemHomeTwoBottomBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ChipGroup group;

  @NonNull
  public final MaterialCardView groupCard;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private ItemHomeTwoBottomBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull ChipGroup group,
      @NonNull MaterialCardView groupCard, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.group = group;
    this.groupCard = groupCard;
    this.icon = icon;
    this.img = img;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTwoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTwoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the view returned is the item root that bind needs.
    View root = inflater.inflate(R.layout.item_home_two_bottom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTwoBottomBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // Because id is reassigned before every lookup, the thrown name always matches the first child
    // that is absent.
    missingId: {
      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupCard;
      MaterialCardView groupCard = ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // If sub_title is missing, that resource name is what gets reported.
      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; a non-card root would throw
      // ClassCastException.
      MaterialCardView cardview = (MaterialCardView) rootView;

      return new ItemHomeTwoBottomBinding((MaterialCardView) rootView, cardview, group, groupCard,
          icon, img, subTitle, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of id is appended to the decoded prefix, and the result is thrown.
    throw new NullPointerException(stringDecrypt("", 74).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Two characters make one byte.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // Alphabet positions of the two characters give the high and low nibble.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // Seed 74 gives key 0x4a ^ 0x6f = 0x25.
      byte key = (byte) (seed ^ 0x6f);
      // The first byte uses only a fixed constant, because there is no previous byte.
      result[0] = (byte) (result[0] ^ 0x71);
      for (int i = 1; i < len; i++) {
        // Each later byte mixes in its decoded predecessor and the key, so the loop runs strictly
        // in order.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Errors are printed and swallowed, and an empty string is returned.
      e.printStackTrace();
      return "";
    }
  }
}
