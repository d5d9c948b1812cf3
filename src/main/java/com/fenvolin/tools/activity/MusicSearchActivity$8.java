/*
 * A TextWatcher that turns off the error state of the bound edit dialog's text input layout on
 * every text change. Any error that is showing disappears as soon as the user types, and the other
 * two callbacks do nothing.
 */
package com.fenvolin.tools.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolin.tools.databinding.DialogEditBinding;

public final class MusicSearchActivity$8 implements TextWatcher {
   public final DialogEditBinding val$binding;

   public MusicSearchActivity$8(DialogEditBinding binding) {
      this.val$binding = binding;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      this.val$binding.textInputLayout.setErrorEnabled(false);
   }
}
