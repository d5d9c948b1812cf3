/*
 * Binds fragment_playlist_all, a CoordinatorLayout root holding a RecyclerView and a ViewPager2.
 * inflate builds the tree and passes the root to bind. bind finds flRv and then viewPager by id,
 * and throws a NullPointerException naming the first one missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.tools.R;

public final class FragmentPlaylistAllBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlaylistAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView flRv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flRv = flRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added to parent here,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the message: if both views are absent, id stays at flRv because the block
    // exits at the first miss.
    missingId: {
      id = R.id.flRv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentPlaylistAllBinding((CoordinatorLayout) rootView, flRv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 21).concat(
        missingId));
  }
  public static String stringDecrypt(String toDecrypt, int keyN) {

      try {
          int len = toDecrypt.length()/2;
          char[] chars = toDecrypt.toCharArray();
          byte[] hexData = new byte[len];
          for (int i = 0; i < len; i++) {
              hexData[i] = (byte) ((("".indexOf(chars[2 * i]) << 4)) | ("".indexOf(chars[2 * i + 1])));
          }
          // Key is 27 XOR 21, which is 14.
          byte key = (byte) (0 ^ 27^keyN);;
          // XOR with 0 leaves the first byte unchanged, so it seeds the chain as read.
          byte last = (byte) (0 ^ hexData[0]);
          hexData[0] = last;
          for (int i = 1; i < len; i++) {
              byte cur = hexData[i];
              hexData[i] = (byte) (last ^ cur^key);
              last = hexData[i];
          }
          return new String(hexData, "");
      } catch (Exception e) {
          // Printed and swallowed; the method then returns an empty string.
          e.printStackTrace();

      } return "";
  }
}
