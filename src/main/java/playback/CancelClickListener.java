/*
 * Forwards a view click to RandomBeautiesActivity.dispatchCloseClick with the stored target.
 */
package playback;

import android.view.View;

import com.fenvolin.tools.activity.RandomBeautiesActivity;

/**
 * Click handler picked by kind; its only caller passes kind 22 with a RandomBeautiesActivity,
 * whose close handler it runs.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a RandomBeautiesActivity, or the cast throws ClassCastException on click.
        RandomBeautiesActivity.dispatchCloseClick((RandomBeautiesActivity) this.target, view);
    }
}
