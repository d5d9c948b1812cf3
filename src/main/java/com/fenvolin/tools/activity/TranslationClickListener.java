/*
 * Sends a click to TranslationActivity: kind 0 calls navigateBack and any other kind calls
 * showToList, each receiving the activity and the clicked view.
 */
package com.fenvolin.tools.activity;

import android.view.View;

public final class TranslationClickListener implements View.OnClickListener {

    public final TranslationActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TranslationActivity.navigateBack(activity, view);
                return;
            default:
                TranslationActivity.showToList(activity, view);
                return;
        }

    }

    /**
     * One class serves both buttons, and the kind is fixed when the listener is built.
     */
    public TranslationClickListener(TranslationActivity translationActivity, int i) {
        this.kind = i;
        this.activity = translationActivity;
    }
}
