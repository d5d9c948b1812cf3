/*
 * Binds fragment_music_three: the root is a SmartRefreshLayout, also exposed as srl, wrapping a
 * RecyclerView found by id. inflate delegates to bind, which fails with a NullPointerException
 * naming the RecyclerView if it is absent.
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

public final class FragmentMusicThreeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicThreeBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentMusicThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added to parent here,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_music_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is the root cast, not a child lookup, so it and getRoot() return the same object.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMusicThreeBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 4).concat(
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
          // Key is 68 XOR 4, which is 64; the first byte uses 54 as its own mask.
          byte key = (byte) (0 ^ 68^keyN);;
          byte last = (byte) (54 ^ hexData[0]);
          hexData[0] = last;
          // Bytes decode in order, because each one depends on the previous decoded byte.
          for (int i = 1; i < len; i++) {
              byte cur = hexData[i];
              hexData[i] = (byte) (last ^ cur^key);
              last = hexData[i];
          }
          return new String(hexData, "");
      } catch (Exception e) {
          e.printStackTrace();

      } return "";
  }
}
