/*
 * Binds a LinearLayoutCompat layout that holds a RecyclerView and a title. inflate loads layout
 * resource 2131427625 and passes the root to bind. bind looks up rv and then title, and casts the
 * root only once both are found. The first missing child ends binding with a NullPointerException
 * naming that child's resource, prefixed by stringDecrypt output.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemIptvBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent provide layout parameters, and the addView below does
    // the attaching. A null parent with attachToParent true therefore fails there.
    View root = inflater.inflate(2131427625, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order rv, then title, and id is set only on the failing branch
      // before the break.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, 2131231429);
      if (rv == null) {
        id = 2131231429;
        break missingId;
      }

      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast happens only after both children are found, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new ItemIptvBinding((LinearLayoutCompat) rootView, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",30) + missingId);
  }
  /**
   * Pairs of characters become bytes by their alphabet indexes. The first byte is XORed with 48,
   * and each later byte with the previous decoded byte and a key from l. Any exception is printed
   * and an empty string returned.
   */
  public static String stringDecrypt(String str, int l) {
    try {
      // 使用l简单的异或对称加密
      final byte FC = 100;
      int l2 = str.length()/2;
      char[] x = str.toCharArray();
      byte[] b = new byte[l2];
      for (int i = 0; i < l2; i++) {
        b[i] = (byte) (""
                .indexOf(x[i*2]) << 4 | "".indexOf(x[i*2 + 1]));
      }
      // bind passes l = 30, so lKey is 30 ^ 100 = 122.
      byte lKey = (byte) (l ^ FC);
      b[0] ^= 48;
      // The loop goes upward because each step reads the already decoded b[i - 1].
      for (int i = 1; i < l2; i++) {
        b[i] ^= b[i - 1] ^ lKey;
      }
      return (new String(b,""));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
