/*
 * Binds the activity_day_read layout: three AppCompatTextViews named author, content and title, a
 * collapsing toolbar layout and a MaterialToolbar, all under a CoordinatorLayout root. bind is the
 * only path to an instance, and the inflate overloads call it after inflating. It resolves ids in
 * field order and throws a NullPointerException naming the first missing view, with a prefix from
 * stringDecrypt.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public final class ActivityDayReadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDayReadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView author, @NonNull AppCompatTextView content,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.author = author;
    this.content = content;
    this.ctl = ctl;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the check below adds it manually, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_day_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only descendants of rootView, so the same ids elsewhere in the window do
      // not satisfy them.
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor argument order is author, content, ctl, title, toolbar. Swapping two of the
      // AppCompatTextViews would still compile but would mix them up.
      return new ActivityDayReadBinding((CoordinatorLayout) rootView, author, content, ctl, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Flag 66 gives the mask 93 ^ 66 = 31.
    throw new NullPointerException(stringDecrypt("", 66).concat(missingId));
  }

  public static String stringDecrypt(String key, int flag) {
      try {
          // keyLength bytes are produced; a key of 8 characters yields 4.
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          byte C = (byte) ( (93 ^ flag) & 255);
          // The first byte is unmasked with the constant 72, and every later byte with C and the
          // running result.
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          // Exceptions are only printed; callers get an empty string and continue, so the
          // exception message built in bind would then lack its prefix.
          e.printStackTrace();
      }
      return "";
  }
}
