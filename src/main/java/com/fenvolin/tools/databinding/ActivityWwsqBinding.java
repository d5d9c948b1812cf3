/*
 * Wraps one inflated screen layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads funnel into bind, which resolves every required child
 * view in a fixed order and builds the instance through the private constructor. If any child is
 * missing, bind stops at the first one and throws with that id's resource name. The message prefix
 * comes from stringDecrypt, which turns a hex-like character string into bytes and undoes a
 * chained XOR.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind, so every public field holds a view that was found under the
 * same root.
 */
public final class ActivityWwsqBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to the
   * layout's actual root class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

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

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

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
   * Private so that no instance can be built without bind's null checks having passed for every
   * argument.
   */
  private ActivityWwsqBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialCardView crdmGo, @NonNull RecyclerView crdmRv,
      @NonNull LinearLayoutCompat linear, @NonNull MaterialCardView rmGo,
      @NonNull RecyclerView rmRv, @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCardView tpGo, @NonNull RecyclerView tpRv, @NonNull MaterialCardView ttGo,
      @NonNull RecyclerView ttRv, @NonNull MaterialCardView xhGo, @NonNull RecyclerView xhRv,
      @NonNull MaterialCardView zxGo, @NonNull RecyclerView zxRv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.crdmGo = crdmGo;
    this.crdmRv = crdmRv;
    this.linear = linear;
    this.rmGo = rmGo;
    this.rmRv = rmRv;
    this.srl = srl;
    this.toolbar = toolbar;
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left to the next step;
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_wwsq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWwsqBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing view's
    // id; lookups run in declaration order, and a later missing view is reported only after every
    // earlier one is present.
    missingId: {
      id = R.id.appbar;
      // Searches rootView's descendants for the id and returns null when none matches, which is
      // the only failure this block checks.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of reporting a missing id.
      return new ActivityWwsqBinding((CoordinatorLayout) rootView, appbar, crdmGo, crdmRv, linear,
          rmGo, rmRv, srl, toolbar, tpGo, tpRv, ttGo, ttRv, xhGo, xhRv, zxGo, zxRv);
    }
    // Reached only through a break, so id is set; getResourceName yields the package-qualified
    // name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 57).concat(missingId));
  }
  /**
   * Reads the input two characters at a time, taking each character's index in a lookup literal as
   * the high and low four bits of one byte; a trailing odd character is dropped because length is
   * half the input length, rounded down. The first byte is XORed with 101, and each later byte
   * with the previous output byte and key. Any exception is printed and an empty string returned.
   */
  public static String stringDecrypt(String decryptStr, int dItem) {
      try {
          int length = decryptStr.length() / 2;
          char[] array = decryptStr.toCharArray();
          byte[] buffer = new byte[length];
          int in = 0;
          for (int i = 0; i + 1 < array.length; i += 2) {
              buffer[in++] = (byte) ((("").indexOf(array[i]) << 4) | ("").indexOf(array[i + 1]));
          }
          // From bind's call, dItem is 57, so key is 57 ^ 118 = 79.
          byte key = (byte) (dItem ^ 118);
          byte prev = (byte) (buffer[0] ^ 101);
          buffer[0] = prev;
          for (int i = 1; i < length; i++) {
              // Chaining makes each output depend on all earlier ones: with inputs b0 and b1, out0
              // = b0 ^ 101 and out1 = out0 ^ b1 ^ 79.
              prev = (byte) (prev ^ buffer[i] ^ key);
              buffer[i] = prev;
          }
          // The second argument names a charset; an unsupported name raises an exception that the
          // catch below turns into an empty result.
          return new String(buffer, "");
      } catch (Exception e) {
          e.printStackTrace();
          return "";
      }
  }
}
