/*
 * Binds a fragment layout with a LinearLayoutCompat root that holds a TabLayout and a ViewPager2,
 * handing both to the caller as final fields. inflate always leads to bind. bind checks tab and
 * then viewPager, and builds the instance only when both are found. Otherwise it throws a
 * NullPointerException whose message is the stringDecrypt result for seed 45 followed by the
 * missing view's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.tools.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCgwOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCgwOneBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while the caller decides
    // about attaching.
    View root = inflater.inflate(R.layout.fragment_cgw_one, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCgwOneBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    missingId: {
      // The tab is looked up before the pager, so when both are absent the message names tab.
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentCgwOneBinding((LinearLayoutCompat) rootView, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 45).concat(missingId));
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

      // Seed 45 gives key 0x2D ^ 0x52 = 0x7F.
      byte key = (byte) (seed ^ 0x52);
      // Only byte 0 uses the constant mask 0x1c.
      result[0] = (byte) (result[0] ^ 0x1c);
      for (int i = 1; i < len; i++) {
        // Each step uses the byte restored just before, so the result depends on the loop running
        // front to back.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Failures are printed, and the method returns an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
