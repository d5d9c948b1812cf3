/*
 * Performs one of two dialog actions chosen by kind: kind 4 treats second as the found media
 * resource and copies its address; every other kind treats first as the open dialog.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.TaskActivity;

/**
 * Kind 4: copies the link of the video found in the page. Kind 5: the locked-tool dialog's button
 * that closes it and opens the task screen.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            HiddenToolClickListener.copy(view.getContext(), ((media.LoadMoreListener) second).getUrl());
            return;
        }
        ((AlertDialog) first).dismiss();
        view.getContext().startActivity(new Intent(view.getContext(), TaskActivity.class));
    }
}
