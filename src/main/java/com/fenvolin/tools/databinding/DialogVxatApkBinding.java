/*
 * Wraps an inflated dialog_vxat_apk layout whose root is a MaterialCardView, and exposes a text
 * view and a ChipGroup as fields. inflate hands the new tree to bind, which looks up sub_title and
 * then switch_group. It constructs the binding only when both are present; a missing one raises a
 * NullPointerException that carries its resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.fenvolin.tools.R;

public final class DialogVxatApkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final ChipGroup switchGroup;

  /**
   * The constructor is private, so instances come only from bind, which has already checked both
   * views.
   */
  private DialogVxatApkBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView subTitle, @NonNull ChipGroup switchGroup) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.switchGroup = switchGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the parent's layout params while putting
    // off attachment; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_vxat_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVxatApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This is checked after sub_title, so if both are missing only sub_title is reported.
      id = R.id.switch_group;
      ChipGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      // A root other than a MaterialCardView throws ClassCastException on this cast.
      return new DialogVxatApkBinding((MaterialCardView) rootView, subTitle, switchGroup);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",66)+name);
  }
  // Decodes a hex-encoded string whose bytes are chained with a per-call key.
  public static String stringDecrypt(String enStr,int key) {
        try {
            int len = enStr.length() / 2;
            String codes = "";
            char[] enChar = enStr.toCharArray();

            byte[] deByte = new byte[len];
            // Character pairs map to bytes through their positions in codes, high nibble first. An
            // odd trailing character is skipped because len rounds down.
            for (int i = 0; i < len; i++) {
                char startChar = enChar[2 * i];
                int v1 = codes.indexOf(startChar)<<4;

                char endChar = enChar[2 * i + 1];
                int v2 = codes.indexOf(endChar);
                deByte[i] = (byte)(v1 | v2);
            }

            // bind calls with the key 66, so deKey = 66 ^ 84 = 22.
            byte deKey = (byte)(key ^ 84);
            deByte[0] = (byte)(deByte[0] ^ 116);

            // Each step XORs with the previous byte after that byte is already decoded, so one
            // wrong byte corrupts every byte that follows.
            for(int i = 1; i < len; ++i) {
                deByte[i] = (byte)(deByte[i] ^ deByte[i-1] ^ deKey);
            }

            return new String(deByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
  }
}
