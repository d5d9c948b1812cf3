/*
 * Forwards a view click to TaskActivity.onSearchClick with the stored target.
 */
package playbacklisteners;

import android.view.View;

import com.fenvolin.tools.activity.TaskActivity;

/**
 * Click handler picked by kind; its only caller passes kind 27 with a TaskActivity, whose
 * search (code check) handler it runs.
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
        // target must be a TaskActivity, or the cast throws ClassCastException on click.
        TaskActivity.onSearchClick((TaskActivity) this.target, view);
    }
}
