/*
 * Gives typed access to a save-file dialog layout: a LinearLayoutCompat root with a
 * TextInputLayout and its TextInputEditText. The inflate methods create the tree and pass it to
 * bind. bind verifies both children by id before calling the private constructor. A missing child
 * stops bind with a NullPointerException that names the child's resource; stringDecrypt with seed
 * 38 produces the text in front of that name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private DialogSaveFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is a separate step so
    // that the caller keeps control of it.
    View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
    // A true attachToParent with a null parent leads to a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    missingId: {
      // id is overwritten before each search, so after a break it identifies the view that was
      // missing; the edit text is checked first.
      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast is unchecked and fails with ClassCastException for any other root type.
      return new DialogSaveFileBinding((LinearLayoutCompat) rootView, textInputEditText,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 38).concat(missingId));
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

      // For seed 38 from bind, key is 0x26 ^ 0x45 = 0x63.
      byte key = (byte) (seed ^ 0x45);
      // The first byte only gets the constant mask 0x17, since the chain needs a previous byte.
      result[0] = (byte) (result[0] ^ 0x17);
      for (int i = 1; i < len; i++) {
        // The loop reads the already restored previous byte, so it must go from index 1 upward.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Any exception prints its stack trace, and an empty string is returned.
      e.printStackTrace();
      return "";
    }
  }
}
