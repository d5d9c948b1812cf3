/*
 * Clears the error display on a save-file dialog's text input as soon as the user starts changing
 * its text, so an earlier validation error does not linger.
 */
package com.fenvolin.tools.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolin.tools.databinding.DialogSaveFileBinding;

public final class AvatarMakeActivity$1 implements TextWatcher {
    public final DialogSaveFileBinding val$binding;

    public AvatarMakeActivity$1(final DialogSaveFileBinding val$binding) {
        this.val$binding = val$binding;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Runs before every edit, including the first keystroke after an error was shown.
        this.val$binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
