/*
 * Binds the activity_avatar_make layout: two buttons, a card, two image views, a RecyclerView, the
 * collapsing toolbar and the toolbar. The constructor is private, so holders come only from
 * inflate or bind. bind never builds a partial holder: all eight children must be found beneath
 * the root. A missing child ends the lookup chain early and becomes a NullPointerException whose
 * message is the stringDecrypt prefix plus that child's resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAvatarMakeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores references; all checking happens in bind, its only caller.
   */
  private ActivityAvatarMakeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialCardView card, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView image2,
      @NonNull RecyclerView rv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.card = card;
    this.ctl = ctl;
    this.image = image;
    this.image2 = image2;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_avatar_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarMakeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for eight nested ifs: any break jumps past the return to the
    // error path with id still set.
    missingId: {
      // The search follows field order, button1 first and toolbar last, so when several children
      // are missing only the earliest one in this order is reported.
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast rather than searched: the root itself must be the CoordinatorLayout,
      // while the other eight come from the child search.
      return new ActivityAvatarMakeBinding((CoordinatorLayout) rootView, button1, button2, card,
          ctl, image, image2, rv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 22).concat(missingId));
  }

  public static String stringDecrypt(String key, int flag) {
      try {
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // flag 22 gives C = 93 ^ 22 = 75; the & 255 keeps only the low eight bits before the
          // byte cast.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          // Starting at index 1 leaves the first byte as already computed. With keyLength 1 the
          // loop body never runs and a single byte is returned.
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          // The bytes become text using the charset named by the second argument. A name the
          // platform does not support throws, and the catch below handles it.
          return new String(keyEncoded, "");
      } catch (Exception e) {
          e.printStackTrace();
      }
      return "";
  }
}
