/*
 * Binds the activity_protractor layout, which has two children: a SurfaceView to draw on and a
 * MaterialButtonToggleGroup. Callers use the inflate methods, which create the tree and then call
 * bind, or call bind on a tree they already hold. bind looks up surface first and then toggle. It
 * returns a binding only if both are found, and otherwise throws, naming the first id that was not
 * found.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvolin.tools.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Both view fields are final and non-null, because the private constructor runs only after both
 * lookups succeed.
 */
public final class ActivityProtractorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  /**
   * Private, so bind is the only path to an instance.
   */
  private ActivityProtractorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView surface, @NonNull MaterialButtonToggleGroup toggle) {
    this.rootView = rootView;
    this.surface = surface;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is attached is decided by the check
    // below.
    View root = inflater.inflate(R.layout.activity_protractor, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtractorBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so a failed lookup can be named after the break.
    int id;
    // If surface is missing, the block is left with id equal to R.id.surface and toggle is never
    // looked up; if only toggle is missing, id is R.id.toggle.
    missingId: {
      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new ActivityProtractorBinding((CoordinatorLayout) rootView, surface, toggle);
    }
    // Gives the full resource name, in package:type/entry form, of the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
  }
  public static String stringDecrypt(String key, int flag) {
      try {
          int keyLength = key.length() / 2;
          final char[] keyArray = key.toCharArray();
          byte[] keyEncoded = new byte[keyLength];
          int j = 0;
          for (int i = 0; i + 1 < keyArray.length; i += 2) {
              keyEncoded[j++] = (byte) ((("").indexOf(keyArray[i]) << 4) | ("").indexOf(keyArray[i + 1]));
          }
          byte C = (byte) ( (93 ^ flag) & 255);
          byte preData = (byte) (72 ^ keyEncoded[0]);
          keyEncoded[0] = preData;
          for (int i = 1; i < keyLength; i++) {
              preData = (byte) (preData ^ keyEncoded[i] ^ C);
              keyEncoded[i] = preData;
          }
          return new String(keyEncoded, "");
      } catch (Exception e) {
          e.printStackTrace();
      }
      return "";
  }
}
