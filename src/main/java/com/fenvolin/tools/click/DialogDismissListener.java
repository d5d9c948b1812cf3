/*
 * Click listener that dismisses its dialog. Every branch does the same thing, so mode has no
 * effect on the outcome.
 */
package com.fenvolin.tools.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
  public final int mode;
  public final AlertDialog dialog;
  
  public DialogDismissListener(AlertDialog dialog, int mode) {
    this.mode = mode;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View paramView) {
    // Unknown modes fall to default and still dismiss.
    switch (this.mode) {
      case 0:
          dialog.dismiss();
          break;
        case 1:
            dialog.dismiss();
            break;
        default:
            dialog.dismiss();
            break;
    }
  }
}
