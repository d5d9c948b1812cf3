/*
 * Builds the view holder for the fragment_home_one1 layout, whose CoordinatorLayout root must
 * contain a RecyclerView with id recyclerView. The inflate overloads build the tree and delegate
 * to bind. bind looks the child up, then either returns a holder with final references or throws
 * with the child's resource name appended to stringDecrypt's output.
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

public final class FragmentHomeOne1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Assigned only through bind after a successful lookup, so it is non-null in every constructed
   * instance.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeOne1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentHomeOne1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOne1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The manual addView below is the single attach point, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_home_one1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOne1Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name.
    int id;
    // Only the success path returns from inside this block. Breaking out falls through to the
    // throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeOne1Binding((CoordinatorLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 66).concat(missingId));
  }

  /** Decrypts and returns the obfuscated string. */
  public static String stringDecrypt(String encrypted, int seed) {
    try {
      // Two characters form one byte, so a trailing odd character is ignored; for example, 7
      // characters give len 3.
      int len = encrypted.length() / 2;
      char[] input = encrypted.toCharArray();
      byte[] result = new byte[len];

      for (int i = 0; i < len; i++) {
        result[i] = (byte) (("".indexOf(input[2 * i]) << 4) | "".indexOf(input[2 * i + 1]));
      }

      // The seed 66 gives the key 0x42 ^ 0x19 = 0x5b.
      byte key = (byte) (seed ^ 0x19);
      // The first byte has no predecessor, so it is XORed only with a fixed constant.
      result[0] = (byte) (result[0] ^ 0x2b);
      for (int i = 1; i < len; i++) {
        // Each later byte folds in the previous decoded byte, so one wrong byte corrupts every
        // byte after it.
        result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
      }
      return new String(result, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
