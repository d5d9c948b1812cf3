/*
 * Binds the item_home0 layout, a LinearLayoutCompat root that holds a banner pager and the card
 * around it. inflate creates the views and passes the root to bind, which looks up the banner
 * first and then bannerCard. If either is missing, bind throws with that view's resource name,
 * after a prefix decoded by stringDecrypt.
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
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemHome0Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final MaterialCardView bannerCard;

  private ItemHome0Binding(@NonNull LinearLayoutCompat rootView, @NonNull BannerViewPager banner,
      @NonNull MaterialCardView bannerCard) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCard = bannerCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome0Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller places the view itself, and no parent-derived layout
    // params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the item root; when asked, the view is
    // attached by hand on the next line.
    View root = inflater.inflate(R.layout.item_home0, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome0Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so the thrown name is
    // always the first missing child.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before any wrong root type.
      return new ItemHome0Binding((LinearLayoutCompat) rootView, banner, bannerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's own Resources, so it reads as package:id/name.
    throw new NullPointerException(stringDecrypt("", 39).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // The character count is halved to get the byte count; a final unpaired character is
      // dropped.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The two characters of each pair map to the high and low 4 bits of one byte.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // With seed 39, key is 0x27 ^ 0x2e = 0x09.
      byte key = (byte) (seed ^ 0x2e);
      result[0] = (byte) (result[0] ^ 0x58);
      for (int i = 1; i < len; i++) {
        // The chain uses the previous decoded byte, so changing one input byte alters every byte
        // after it.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
