/*
 * Binds the drawing screen: a bottom bar, five cards, another LinearLayoutCompat, a PaletteView
 * and a toolbar, all under a CoordinatorLayout. inflate creates the views and hands the root to
 * bind. bind resolves all nine views before building the binding. When a view is missing, bind
 * throws a NullPointerException whose text is stringDecrypt's output plus the view's resource
 * name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.fenvolin.tools.widget.PaletteView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final MaterialCardView card5;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final PaletteView paletteView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reachable only from bind, so callers can read every public field without null checks.
   */
  private ActivityDrawBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottom, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
      @NonNull MaterialCardView card4, @NonNull MaterialCardView card5,
      @NonNull LinearLayoutCompat linear, @NonNull PaletteView paletteView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.linear = linear;
    this.paletteView = paletteView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; attaching is done by the explicit addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom, card1 to card5, linear, paletteView, toolbar. id is updated
    // before each one, so after a break it names the first view not found. For example, if card3
    // and toolbar were both absent, card3 would be reported.
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      MaterialCardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.paletteView;
      PaletteView paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; otherwise it throws
      // ClassCastException before any binding exists.
      return new ActivityDrawBinding((CoordinatorLayout) rootView, bottom, card1, card2, card3,
          card4, card5, linear, paletteView, toolbar);
    }
    // Turns the int id into its resource name. This throws instead if the id has no entry in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // stringDecrypt with flag 20 supplies the message prefix.
    throw new NullPointerException(stringDecrypt("", 20).concat(missingId));
  }
  /**
   * Each pair of key characters becomes one byte, from the two characters' positions in a lookup
   * string. The bytes are un-XORed as a chain and decoded with a named charset. On any exception,
   * the stack trace is printed and an empty string is returned.
   */
  public static String stringDecrypt(String key, int flag) {
      try {
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          // j counts output bytes, and i advances by two; the i + 1 bound stops before a lone last
          // character.
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // With flag 20, 93 ^ 20 = 73, and the mask keeps the result within one byte.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          // Because each output depends on the one before, changing any earlier byte changes every
          // byte after it.
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          e.printStackTrace();
      }
      return "";
  }
}
