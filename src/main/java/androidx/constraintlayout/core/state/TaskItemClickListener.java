/*
 * Forwards a tap on a task row to TaskActivity's static handler, casting the row's item to a
 * HashMap and passing position last; the constructor's kind argument is not kept.
 */
package androidx.constraintlayout.core.state;

import android.view.View;

import com.fenvolin.tools.activity.TaskActivity;
import com.fenvolin.tools.base.BaseAdapter;

import java.util.HashMap;

/** A tap on a task of the task centre goes to TaskActivity's item handler. */
public final class TaskItemClickListener implements BaseAdapter.OnItemClickListener {

    /** Kind 10 is the only one. */
    public TaskItemClickListener(int kind) {
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        TaskActivity.onItemClicked(view, (HashMap) item, position);
    }
}
