/*
 * Gives typed access to a layout whose root is a CoordinatorLayout holding one text view. Both
 * inflate methods end in bind, which can also be called on a view tree that is already inflated.
 * bind finds the text view by id and wraps it with the root in an instance whose fields never
 * change. If the text view is absent, bind throws a NullPointerException whose message ends with
 * that view's resource name; stringDecrypt builds the start of the message.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;

public final class ActivityWordBoardShowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView txt;

  private ActivityWordBoardShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBoardShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBoardShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // in the next step, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_word_board_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBoardShowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the block is left early, id still holds the view that
    // was not found.
    missingId: {
      id = R.id.txt;
      AppCompatTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a CoordinatorLayout.
      return new ActivityWordBoardShowBinding((CoordinatorLayout) rootView, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 68).concat(missingId));
  }
  /**
   * Turns a string of character pairs into bytes and then undoes a chained XOR. Each pair gives
   * one byte: the first character's position in the lookup string supplies the high four bits and
   * the second's the low four. The loop bound skips an odd trailing character.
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
          // With flag 68, as passed from bind, C is 93 ^ 68 = 25.
          byte C = (byte) ( (93 ^ flag) & 255);
          // Only the first byte uses the fixed mask 72, because it has no earlier byte to chain
          // from.
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          for (int i = 1; i < keyLength; i++) {
              // preData holds the byte just restored, so byte i depends on every byte before it
              // and the loop must run front to back.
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
