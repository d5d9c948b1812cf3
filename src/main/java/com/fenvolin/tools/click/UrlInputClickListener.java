/*
 * Click listener for a text-entry dialog. Empty input shows an error on the field and keeps the
 * dialog open. Otherwise the dialog closes and an activity is started for a URI built around the
 * entered text. Both mode branches run identical code.
 */
package com.fenvolin.tools.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.databinding.DialogEditBinding;

public final class UrlInputClickListener implements View.OnClickListener {
  public final int mode;

  public final DialogEditBinding binding;
  
  public final AlertDialog dialog;
  
  public final Context context;
  
  public UrlInputClickListener(DialogEditBinding binding, AlertDialog dialog, Context context, int mode) {
    this.mode = mode;
    this.binding = binding;
    this.dialog = dialog;
    this.context = context;
  }
  
  @Override
  public final void onClick(View paramView) {
    switch (this.mode) {
      case 0:
          // TextUtils.isEmpty treats null and zero-length text as empty, so input made only of
          // spaces still passes.
          if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(ToolItemRouter.decodeString(""));
            // The layout shows the message once the error is enabled, and the dialog stays open so
            // the user can correct the input.
            binding.textInputLayout.setErrorEnabled(true);
          } else {
            dialog.dismiss();
            // The URI is a prefix, then the entered text, then a suffix, and it is opened with the
            // decoded intent action.
            context.startActivity(new Intent(ToolItemRouter.decodeString(""), Uri.parse(ToolItemRouter.decodeString("") + binding.textInputEditText.getText() + ToolItemRouter.decodeString(""))));
          }
          break;
        default:
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(ToolItemRouter.decodeString(""));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                dialog.dismiss();
                context.startActivity(new Intent(ToolItemRouter.decodeString(""), Uri.parse(ToolItemRouter.decodeString("") + binding.textInputEditText.getText() + ToolItemRouter.decodeString(""))));
            }
            break;
      }
  }
}
