/*
 * Binds the movie fragment layout, a SmartRefreshLayout root wrapping a RecyclerView. The inflate
 * overloads inflate the layout and hand its root to bind. bind locates the RecyclerView by id and
 * reuses the root as the refresh layout. A missing RecyclerView produces a NullPointerException
 * that names the id, prefixed with text from stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMovieBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMovieBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is explicit below, and a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the return and reaches the error path with id set to the id
    // that failed.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView and srl refer to one object. The cast throws if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMovieBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id's resource name follows the decoded prefix in the message.
    throw new NullPointerException(stringDecrypt("",13).concat(missingId));
  }



    // Decodes a hex-encoded string using a chained XOR key.
    public static String stringDecrypt(String str, int k) {
        try {
            // Halving the length drops an odd final character.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btarr = new byte[len];
            for (int i = 0; i < len; ++i) {
                int n = i * 2;
                int n2 = "".indexOf(chars[n]) << 4;
                // The first character's lookup position becomes the high nibble and the second's
                // the low nibble.
                btarr[i] = (byte) ("".indexOf(chars[n + 1]) | n2);
            }
            // With k = 13 (0x0d), b0 is 0x0d ^ 0x40 = 0x4d.
            byte b0 = (byte) (k ^ 0x40);
            int n = btarr[0] ^ 0x54;
            btarr[0] = (byte) n;
            for (int j = 1; j < len; ++j) {
                byte b1 = btarr[j];
                // Each byte is XORed with the previous result and b0, so decoding must run front
                // to back.
                n = b1 ^ n ^ b0;
                btarr[j] = (byte) n;
            }
            return new String(btarr, "");
        } catch (Exception e) {
            // The exception is printed and swallowed, and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
