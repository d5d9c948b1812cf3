/*
 * One touch listener class serves both the search view and LengthActivity, and the number given at
 * construction chooses between them.
 */
package com.google.android.material.search;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.tools.activity.LengthActivity;

public final class SearchViewTouchListener implements View.OnTouchListener {
    public final int caseId;
    public final KeyEvent.Callback target;

    public SearchViewTouchListener(KeyEvent.Callback callback, int i) {
        this.caseId = i;
        this.target = callback;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseId) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                // Case 0 hides the keyboard on touch only in adjust-nothing soft input mode. It
                // returns false, so the touch is never consumed here and the view still handles
                // it.
                if (searchView.isAdjustNothingSoftInputMode()) searchView.clearFocusAndHideKeyboard();
                return false;
            default:
                LengthActivity lengthActivity = (LengthActivity) this.target;
                return LengthActivity.handleTouch(lengthActivity, view, motionEvent);
        }
    }
}
