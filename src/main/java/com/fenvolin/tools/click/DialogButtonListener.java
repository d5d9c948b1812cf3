/*
 * Click listener whose mode chooses how the dialog closes. Modes 1 and 3 pass the dialog and the
 * clicked view to static dismissDialog helpers on other classes, and every other mode dismisses
 * the dialog directly.
 */
package com.fenvolin.tools.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity;

public final class DialogButtonListener implements View.OnClickListener {
  public final int mode;
  public final AlertDialog dialog;
  public DialogButtonListener(AlertDialog dialog, int mode) {
    this.mode = mode;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View paramView) {
    // Modes 0 and 2 behave exactly like the default branch.
    switch (this.mode) {
      case 0:
          dialog.dismiss();
          break;
      case 1:
          HomeThreeFragment.dismissDialog(dialog,paramView);
          break;
      case 2:
          dialog.dismiss();
          break;
        case 3:
          Cgw1Activity.dismissDialog(dialog,paramView);
          break;
        default:
          dialog.dismiss();
          break;
    }
  }
}
