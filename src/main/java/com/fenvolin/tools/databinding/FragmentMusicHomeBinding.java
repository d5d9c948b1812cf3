/*
 * Binds the views of the fragment_music_home layout to typed fields: an app bar, a chip group, a
 * RecyclerView, a search bar with its search view, and a SmartRefreshLayout, all under a
 * CoordinatorLayout root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws a
 * NullPointerException whose message ends with the first id it could not find.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ChipGroup hotSearchGroup;

  @NonNull
  public final RecyclerView newRv;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentMusicHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ChipGroup hotSearchGroup,
      @NonNull RecyclerView newRv, @NonNull SearchBar searchBar, @NonNull SearchView searchView,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.hotSearchGroup = hotSearchGroup;
    this.newRv = newRv;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_music_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view;
    // for example, if the app bar is found but the chip group is not, the message names
    // hotSearchGroup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.hotSearchGroup;
      ChipGroup hotSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchGroup == null) {
        break missingId;
      }

      id = R.id.newRv;
      RecyclerView newRv = ViewBindings.findChildViewById(rootView, id);
      if (newRv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMusicHomeBinding((CoordinatorLayout) rootView, appBarLayout, hotSearchGroup,
          newRv, searchBar, searchView, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 60).concat(
        missingId));
  }
  /**
   * Reads the input as pairs of characters and maps each character through a lookup to a 4-bit
   * value, high half first. It joins each pair into one byte, undoes a chained XOR and builds a
   * string from the bytes; any exception is printed and an empty string returned.
   */
  public static String stringDecrypt(String toDecrypt, int keyN) {

      try {
          int len = toDecrypt.length()/2;
          char[] chars = toDecrypt.toCharArray();
          byte[] hexData = new byte[len];
          for (int i = 0; i < len; i++) {
              hexData[i] = (byte) ((("".indexOf(chars[2 * i]) << 4)) | ("".indexOf(chars[2 * i + 1])));
          }
          // The key is 62 XOR keyN; with keyN 60 it is 2.
          byte key = (byte) (0 ^ 62^keyN);;
          byte last = (byte) (5 ^ hexData[0]);
          hexData[0] = last;
          for (int i = 1; i < len; i++) {
              byte cur = hexData[i];
              // Each byte is XORed with the key and with the previous already decoded byte, so
              // bytes must be processed in order.
              hexData[i] = (byte) (last ^ cur^key);
              last = hexData[i];
          }
          return new String(hexData, "");
      } catch (Exception e) {
          e.printStackTrace();

      } return "";
  }
}
