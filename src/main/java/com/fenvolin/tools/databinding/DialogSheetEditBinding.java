/*
 * Wraps an inflated dialog_sheet_edit layout and exposes its ten child views as typed final fields
 * beside the ConstraintLayout root. inflate builds the view tree and calls bind, which looks the
 * ids up in a fixed order. It reaches the private constructor only when all ten are found;
 * otherwise it throws a NullPointerException naming the first missing id, with a prefix from
 * stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvolin.tools.R;

public final class DialogSheetEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MaterialCardView headCard;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private and only stores references, so instances come from bind, which
   * passes only views it has already found under rootView.
   */
  private DialogSheetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull MaterialCardView headCard, @NonNull ConstraintLayout headLayout,
      @NonNull AppCompatTextView subTitle, @NonNull TextInputEditText textInputEditText1,
      @NonNull TextInputLayout textInputLayout1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.headCard = headCard;
    this.headLayout = headLayout;
    this.subTitle = subTitle;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout1 = textInputLayout1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating; passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_sheet_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetEditBinding bind(@NonNull View rootView) {
    // Every step below shares id, so the error path after the block can name whichever lookup
    // failed.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are missing only the first one in
      // the sequence is reported.
      id = R.id.button_1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_card;
      MaterialCardView headCard = ViewBindings.findChildViewById(rootView, id);
      if (headCard == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text_1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.text_input_layout_1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException even though every child was found.
      return new DialogSheetEditBinding((ConstraintLayout) rootView, button1, button2, buttonLayout,
          contentLayout, headCard, headLayout, subTitle, textInputEditText1, textInputLayout1,
          title);
    }
    // For a missing button_2 this yields a name of the form package:id/button_2, which is appended
    // to the decoded prefix.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",74)+name);
  }
  // Decodes a hex-encoded string whose bytes are chained with a per-call key.
  public static String stringDecrypt(String enStr,int key) {
        try {
            // Halving the length rounds down, so an odd final character never forms a byte.
            int len = enStr.length() / 2;
            String codes = "";
            char[] enChar = enStr.toCharArray();

            byte[] deByte = new byte[len];
            for (int i = 0; i < len; i++) {
                char startChar = enChar[2 * i];
                int v1 = codes.indexOf(startChar)<<4;

                char endChar = enChar[2 * i + 1];
                int v2 = codes.indexOf(endChar);
                deByte[i] = (byte)(v1 | v2);
            }

            // bind passes 74, so deKey is 74 ^ 42 = 96 for every byte after the first.
            byte deKey = (byte)(key ^ 42);
            deByte[0] = (byte)(deByte[0] ^ 27);

            // deByte[i-1] is read after it has been overwritten, so each byte chains to the
            // previous decoded byte. With decoded 0x41, raw 0x10 and deKey 0x60, the result is
            // 0x10 ^ 0x41 ^ 0x60 = 0x31.
            for(int i = 1; i < len; ++i) {
                deByte[i] = (byte)(deByte[i] ^ deByte[i-1] ^ deKey);
            }

            return new String(deByte, "");
        } catch (Exception e) {
            // Failures are printed and do not propagate; the caller then gets an empty prefix.
            e.printStackTrace();
            return "";
        }
  }
}
