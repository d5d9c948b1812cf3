/*
 * Holds typed references into the activity_time layout: two buttons, a card, an image, a linear
 * container, a text view and a TickerView, plus the CoordinatorLayout root. Construction always
 * passes through bind, which the inflate overloads call once they have inflated the layout. bind
 * searches for each view by id in order and throws a NullPointerException naming the first one it
 * misses. All fields of a returned object are therefore non-null. stringDecrypt produces the
 * leading part of that message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

public final class ActivityTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to this type before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * add and minus are both MaterialButtons, distinguished only by their ids.
   */
  @NonNull
  public final MaterialButton add;

  @NonNull
  public final MaterialCardView color;

  @NonNull
  public final AppCompatImageView colorImg;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TickerView tickerView;

  /**
   * Called only from bind after every one of the seven views has been found.
   */
  private ActivityTimeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton add,
      @NonNull MaterialCardView color, @NonNull AppCompatImageView colorImg,
      @NonNull LinearLayoutCompat layout, @NonNull MaterialButton minus,
      @NonNull AppCompatTextView textView, @NonNull TickerView tickerView) {
    this.rootView = rootView;
    this.add = add;
    this.color = color;
    this.colorImg = colorImg;
    this.layout = layout;
    this.minus = minus;
    this.textView = textView;
    this.tickerView = tickerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes are not turned into layout
   * parameters until the view is added somewhere.
   */
  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; attachment happens manually below and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBinding bind(@NonNull View rootView) {
    int id;
    // Before every search the target id is stored in id, so a break leaves the failing id behind
    // for the error message.
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.color;
      MaterialCardView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorImg;
      AppCompatImageView colorImg = ViewBindings.findChildViewById(rootView, id);
      if (colorImg == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.minus;
      MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tickerView;
      TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
      if (tickerView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new ActivityTimeBinding((CoordinatorLayout) rootView, add, color, colorImg, layout,
          minus, textView, tickerView);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 1).concat(missingId));
  }
  /**
   * Rebuilds bytes from key by treating each character pair as two four-bit indexes into a lookup
   * string. It then links the bytes with a running XOR that also mixes in a value derived from
   * flag. Errors are printed and turned into an empty string result.
   */
  public static String stringDecrypt(String key, int flag) {
      try {
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // With flag 1 the value is 93 ^ 1 = 92.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          // Each output is the previous output XOR the current byte XOR C, so decoding must run
          // front to back.
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          // Printing keeps the stack trace visible while letting the method still return normally.
          e.printStackTrace();
      }
      return "";
  }
}
