/*
 * Hides the inline error on a task-code input layout as soon as its text changes, so a message set
 * after empty input goes away once the user edits the field.
 */
package com.fenvolin.tools;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolin.tools.databinding.DialogEditTaskBinding;

public final class ErrorClearWatcher implements TextWatcher {

    public final DialogEditTaskBinding binding;

    public ErrorClearWatcher(final DialogEditTaskBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
        // Runs on every edit, deletions included. The other two callbacks are empty.
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }
}
