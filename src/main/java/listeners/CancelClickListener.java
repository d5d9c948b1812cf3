/*
 * On click, starts the task screen from the clicked view's context, whatever kind and owner were
 * passed in.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.activity.TaskActivity;

/**
 * The task dialog's button (kind 3, owner MainActivity$2) that opens the task screen, where the
 * task is shown and its code can be entered.
 */
public final class CancelClickListener implements View.OnClickListener {
    public CancelClickListener(int kind, Object owner) {
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), TaskActivity.class));
    }
}
