/*
 * Binds the image fragment layout, a ConstraintLayout root holding an AppCompatImageView and a
 * MaterialCardView. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the image and then the card by id, and casts the root. The image id comes from the imported
 * com.yalantis.ucrop.R class, while the layout and image_card use the app's own R by full name. A
 * missing child becomes a NullPointerException naming the id.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R by full name, because the bare R here refers to the
    // imported class.
    View root = inflater.inflate(com.fenvolin.tools.R.layout.fragment_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the inflater itself does not attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R is the imported com.yalantis.ucrop.R, so the image view must carry the id defined there.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Checked only after image is found, so when both are missing the error names image.
      id = com.fenvolin.tools.R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The cast throws if the layout's top element is not a ConstraintLayout.
      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id's resource name is appended to the prefix from stringDecrypt.
    throw new NullPointerException(stringDecrypt("",3).concat(missingId));
  }



    // Decodes a hex-encoded string using a chained XOR key.
    public static String stringDecrypt(String str, int k) {
        try {
            // Two characters make one byte, so an odd final character is skipped.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btarr = new byte[len];
            for (int i = 0; i < len; ++i) {
                int n = i * 2;
                int n2 = "".indexOf(chars[n]) << 4;
                // The first character's lookup position is shifted into the high nibble and ORed
                // with the second's.
                btarr[i] = (byte) ("".indexOf(chars[n + 1]) | n2);
            }
            // With k = 3, b0 is 0x03 ^ 0x68 = 0x6b.
            byte b0 = (byte) (k ^ 0x68);
            int n = btarr[0] ^ 0x1d;
            btarr[0] = (byte) n;
            for (int j = 1; j < len; ++j) {
                byte b1 = btarr[j];
                // Chained XOR: input byte, previous output byte and b0, applied strictly in order.
                n = b1 ^ n ^ b0;
                btarr[j] = (byte) n;
            }
            return new String(btarr, "");
        } catch (Exception e) {
            // Exceptions are printed and turned into an empty return value.
            e.printStackTrace();
            return "";
        }
    }
}
