/*
 * Builds the view holder for the fragment_xj_three layout, whose SmartRefreshLayout root must
 * contain a RecyclerView with id rv. bind looks up only that child. The srl field reuses the root
 * itself, so getRoot and srl return the same object. A missing child makes bind throw with the
 * resource name appended to stringDecrypt's output.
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

public final class FragmentXjThreeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * An alias of rootView filled by a cast in bind, not by searching the tree.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentXjThreeBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentXjThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXjThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xj_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only rv can be reported missing. A root of another type fails on the cast instead of reaching
   * the throw.
   */
  @NonNull
  public static FragmentXjThreeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Cast separately from the constructor argument, but it is the same root object.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentXjThreeBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 87).concat(missingId));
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

      // The seed 87 gives the key 0x57 ^ 0x40 = 0x17.
      byte key = (byte) (seed ^ 0x40);
      result[0] = (byte) (result[0] ^ 0x3a);
      for (int i = 1; i < len; i++) {
        // Decoding must run left to right, because each byte is XORed with its already decoded
        // predecessor and the key.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // On any exception the stack trace is printed and the fixed fallback is returned.
      e.printStackTrace();
      return "";
    }
  }
}
