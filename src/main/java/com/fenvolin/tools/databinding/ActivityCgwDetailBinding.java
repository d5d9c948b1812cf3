/*
 * Binds the activity_cgw_detail layout's MaterialCardView, XRichText, MaterialToolbar and
 * VideoView to fields under a CoordinatorLayout root. The inflate overloads inflate the layout and
 * defer to bind, which resolves the four ids in field order and only then constructs the binding.
 * The first id not found becomes a NullPointerException whose message joins a stringDecrypt prefix
 * with the resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.fenvolin.tools.widget.xrichtext.XRichText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityCgwDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final XRichText richTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final VideoView videoview;

  private ActivityCgwDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull XRichText richTextView,
      @NonNull MaterialToolbar toolbar, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.richTextView = richTextView;
    this.toolbar = toolbar;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent also means the attach step below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cgw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCgwDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for reporting: the first failing lookup decides which name appears in
      // the exception.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.richTextView;
      XRichText richTextView = ViewBindings.findChildViewById(rootView, id);
      if (richTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoview;
      // VideoView here is the imported xyz.doikki.videoplayer class, not the platform
      // android.widget.VideoView.
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is a CoordinatorLayout; any other root throws
      // ClassCastException here.
      return new ActivityCgwDetailBinding((CoordinatorLayout) rootView, cardView, richTextView,
          toolbar, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 30).concat(missingId));
  }
  /**
   * The result depends on both inputs: key supplies the bytes and flag supplies the mask C. Every
   * Exception inside is caught, so callers receive a String rather than a thrown exception from
   * this method.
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
          byte C = (byte) ( (93 ^ flag) & 255);
          // The first byte uses the fixed mask 72 instead of C and becomes the seed for the chain.
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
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
