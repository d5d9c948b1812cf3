/*
 * Binds the activity_apk layout, whose ids cover a collapsing toolbar layout, a toolbar, a tab
 * strip, a view pager, a text input field with its layout, and a floating action button. inflate
 * inflates the layout detached from parent and forwards the root to bind. bind looks up all seven
 * children by id and stops at the first one not found; otherwise it builds the binding with the
 * CoordinatorLayout root. Callers reach the views through the public final fields and the root
 * through getRoot.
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
import androidx.viewpager2.widget.ViewPager2;
import com.fenvolin.tools.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityApkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityApkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull FloatingActionButton fab,
      @NonNull TabLayout tab, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.fab = fab;
    this.tab = tab;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apk, parent, false);
    // The view is added only after inflation, so the returned root is always the inflated layout
    // and never parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs: any failed lookup breaks out to the
    // code after it, and every step inside can assume the earlier lookups succeeded.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // viewpager is checked last, so it is reported only when all six earlier views were found.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityApkBinding((CoordinatorLayout) rootView, ctl, fab, tab, textInputEditText,
          textInputLayout, toolbar, viewpager);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 103).concat(missingId));
  }

  public static String stringDecrypt(String key, int flag) {
      try {
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          // j advances separately from i; both move once per pair, so j ends equal to keyLength.
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          // flag 103 from bind gives C = 93 ^ 103 = 58.
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          // Each step XORs the stored byte with the previous output and C; for example, with
          // previous output 88, next byte 32 and C 60, the result is 88 ^ 32 ^ 60 = 68.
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
