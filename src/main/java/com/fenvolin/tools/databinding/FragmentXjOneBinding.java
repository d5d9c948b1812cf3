/*
 * Builds the view holder for the fragment_xj_one layout, whose SmartRefreshLayout root must
 * contain a LinearLayoutCompat and six MaterialCardView/RecyclerView pairs (crdm, rm, tp, tt, xh,
 * zx). The inflate overloads inflate the layout and delegate to bind. bind resolves the thirteen
 * children in declaration order and fails on the first missing one. The srl field is not a child
 * at all but the root itself. Every reference is final and set once through the private
 * constructor.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentXjOneBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MaterialCardView crdmGo;

  @NonNull
  public final RecyclerView crdmRv;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialCardView rmGo;

  @NonNull
  public final RecyclerView rmRv;

  /**
   * This is the same object that getRoot returns. It is taken by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialCardView tpGo;

  @NonNull
  public final RecyclerView tpRv;

  @NonNull
  public final MaterialCardView ttGo;

  @NonNull
  public final RecyclerView ttRv;

  @NonNull
  public final MaterialCardView xhGo;

  @NonNull
  public final RecyclerView xhRv;

  @NonNull
  public final MaterialCardView zxGo;

  @NonNull
  public final RecyclerView zxRv;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private FragmentXjOneBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MaterialCardView crdmGo, @NonNull RecyclerView crdmRv,
      @NonNull LinearLayoutCompat linear, @NonNull MaterialCardView rmGo,
      @NonNull RecyclerView rmRv, @NonNull SmartRefreshLayout srl, @NonNull MaterialCardView tpGo,
      @NonNull RecyclerView tpRv, @NonNull MaterialCardView ttGo, @NonNull RecyclerView ttRv,
      @NonNull MaterialCardView xhGo, @NonNull RecyclerView xhRv, @NonNull MaterialCardView zxGo,
      @NonNull RecyclerView zxRv) {
    this.rootView = rootView;
    this.crdmGo = crdmGo;
    this.crdmRv = crdmRv;
    this.linear = linear;
    this.rmGo = rmGo;
    this.rmRv = rmRv;
    this.srl = srl;
    this.tpGo = tpGo;
    this.tpRv = tpRv;
    this.ttGo = ttGo;
    this.ttRv = ttRv;
    this.xhGo = xhGo;
    this.xhRv = xhRv;
    this.zxGo = zxGo;
    this.zxRv = zxRv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXjOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached only by the explicit addView, so a null parent with attachToParent true
   * fails there.
   */
  @NonNull
  public static FragmentXjOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xj_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXjOneBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // The thirteen lookups share one id variable. Each step overwrites it before searching, so
    // after a break it names exactly the child that was not found.
    missingId: {
      id = R.id.crdm_go;
      MaterialCardView crdmGo = ViewBindings.findChildViewById(rootView, id);
      if (crdmGo == null) {
        break missingId;
      }

      id = R.id.crdm_rv;
      RecyclerView crdmRv = ViewBindings.findChildViewById(rootView, id);
      if (crdmRv == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.rm_go;
      MaterialCardView rmGo = ViewBindings.findChildViewById(rootView, id);
      if (rmGo == null) {
        break missingId;
      }

      id = R.id.rm_rv;
      RecyclerView rmRv = ViewBindings.findChildViewById(rootView, id);
      if (rmRv == null) {
        break missingId;
      }

      id = R.id.tp_go;
      MaterialCardView tpGo = ViewBindings.findChildViewById(rootView, id);
      if (tpGo == null) {
        break missingId;
      }

      id = R.id.tp_rv;
      RecyclerView tpRv = ViewBindings.findChildViewById(rootView, id);
      if (tpRv == null) {
        break missingId;
      }

      id = R.id.tt_go;
      MaterialCardView ttGo = ViewBindings.findChildViewById(rootView, id);
      if (ttGo == null) {
        break missingId;
      }

      id = R.id.tt_rv;
      RecyclerView ttRv = ViewBindings.findChildViewById(rootView, id);
      if (ttRv == null) {
        break missingId;
      }

      id = R.id.xh_go;
      MaterialCardView xhGo = ViewBindings.findChildViewById(rootView, id);
      if (xhGo == null) {
        break missingId;
      }

      id = R.id.xh_rv;
      RecyclerView xhRv = ViewBindings.findChildViewById(rootView, id);
      if (xhRv == null) {
        break missingId;
      }

      id = R.id.zx_go;
      MaterialCardView zxGo = ViewBindings.findChildViewById(rootView, id);
      if (zxGo == null) {
        break missingId;
      }

      id = R.id.zx_rv;
      RecyclerView zxRv = ViewBindings.findChildViewById(rootView, id);
      if (zxRv == null) {
        break missingId;
      }

      // Because srl is only the root cast again, it has no missing-id case. A
      // non-SmartRefreshLayout root fails with ClassCastException here instead.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentXjOneBinding((SmartRefreshLayout) rootView, crdmGo, crdmRv, linear, rmGo,
          rmRv, srl, tpGo, tpRv, ttGo, ttRv, xhGo, xhRv, zxGo, zxRv);
    }
    // getResourceName expands the failing id into its full package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 80).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Each output byte comes from two input characters, so len is half the input length, rounded
      // down.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        // The high four bits come from the first character's index in the lookup string and the
        // low four from the second's. For example, indices 1 and 15 give 0x1f.
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // The seed 80 gives the key 0x50 ^ 0x33 = 0x63.
      byte key = (byte) (seed ^ 0x33);
      // Only the first byte uses this fixed constant, because it has no earlier byte to chain
      // from.
      result[0] = (byte) (result[0] ^ 0x35);
      for (int i = 1; i < len; i++) {
        // For example, raw 0x01 after a decoded 0x02 with key 0x63 gives 0x03 ^ 0x63 = 0x60.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      // Any failure prints the stack trace and returns the fallback, so callers never see an
      // exception from this method.
      e.printStackTrace();
      return "";
    }
  }
}
