/*
 * Wraps an inflated fragment_app_list layout rooted in a CoordinatorLayout, and exposes a
 * RecyclerView and a SmartRefreshLayout. Either inflate overload builds the view tree and passes
 * it to bind. bind resolves rv and then srl, and constructs the binding only when both are found;
 * otherwise it throws a NullPointerException naming the missing id.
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

import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentAppListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so inflate returns the layout's own root rather
    // than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // id records the current lookup so the code after the block can resolve its name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new FragmentAppListBinding((CoordinatorLayout) rootView, rv, srl);
    }
    String name = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by a name of the form package:id/srl.
    throw new NullPointerException(stringDecrypt("",57)+name);
  }
  // Decodes a hex-encoded string whose bytes are chained with a per-call key.
  public static String stringDecrypt(String enStr,int key) {
        try {
            int len = enStr.length() / 2;
            String codes = "";
            char[] enChar = enStr.toCharArray();

            byte[] deByte = new byte[len];
            // Each character pair yields one byte from the two positions in codes, high nibble
            // first.
            for (int i = 0; i < len; i++) {
                char startChar = enChar[2 * i];
                int v1 = codes.indexOf(startChar)<<4;

                char endChar = enChar[2 * i + 1];
                int v2 = codes.indexOf(endChar);
                deByte[i] = (byte)(v1 | v2);
            }

            // bind's key 57 gives deKey = 57 ^ 3 = 58.
            byte deKey = (byte)(key ^ 3);
            deByte[0] = (byte)(deByte[0] ^ 120);

            for(int i = 1; i < len; ++i) {
                deByte[i] = (byte)(deByte[i] ^ deByte[i-1] ^ deKey);
            }

            return new String(deByte, "");
        } catch (Exception e) {
            // Errors are printed rather than thrown, and the caller gets an empty prefix.
            e.printStackTrace();
            return "";
        }
  }
}
