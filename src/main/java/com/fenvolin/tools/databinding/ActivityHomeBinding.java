/*
 * Binds R.layout.activity_home, whose root is a DrawerLayout rather than a CoordinatorLayout. It
 * exposes a bottom navigation view, a navigation drawer view, a ViewPager2 and the drawer itself.
 * inflate hands the new tree to bind, which finds the three children by id. The drawer comes from
 * the root itself, and any missing child makes bind throw with its resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvolin.tools.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView drawerRoot;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawer,
      @NonNull NavigationView drawerRoot, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawer = drawer;
    this.drawerRoot = drawerRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The drawer is the root view, not a child. It needs no lookup and never sets id, so it can
      // never be reported as missing. A non-DrawerLayout root throws ClassCastException here.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.drawerRoot;
      NavigationView drawerRoot = ViewBindings.findChildViewById(rootView, id);
      if (drawerRoot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three child lookups succeeded here. rootView is passed twice in effect, as the root
      // and as drawer.
      return new ActivityHomeBinding((DrawerLayout) rootView, bottomNavigationView, drawer,
          drawerRoot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the stringDecrypt result joined with the resource name of the first child not
    // found.
    throw new NullPointerException(stringDecrypt("", 117).concat(missingId));
  }
  /**
   * Packs each pair of key characters into a byte from their indexes in the lookup string, then
   * undoes an XOR chain. With flag 117, C = (93 ^ 117) & 255 = 40.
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
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          // Each result byte feeds the next step, so byte i depends on every byte before it.
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          // Errors are printed and the method returns an empty string instead of throwing.
          e.printStackTrace();
      }
      return "";
  }
}
