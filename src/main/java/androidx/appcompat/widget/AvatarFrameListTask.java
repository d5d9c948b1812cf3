/*
 * Runnable that, once on the UI thread, builds an AvatarMakeAdapter over the activity's item list,
 * routes item taps to EventDispatcher with the same callback, and installs the adapter on the
 * binding's rv view.
 */
package androidx.appcompat.widget;

import com.fenvolin.tools.activity.AvatarMakeActivity;
import com.fenvolin.tools.activity.AvatarMakeActivity$3;
import com.fenvolin.tools.adapter.AvatarMakeAdapter;
import com.fenvolin.tools.base.BaseAdapter;

import app.dispatch.EventDispatcher;

/**
 * Posted to the UI thread once the avatar frames are unpacked and listed: shows them; tapping a
 * frame is handled by EventDispatcher kind 8.
 */
public final class AvatarFrameListTask implements Runnable {
    private final AvatarMakeActivity$3 callback;

    /** Kind 8 is the only one. */
    public AvatarFrameListTask(int kind, AvatarMakeActivity$3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the callback is stored; each run reaches the activity through the callback's this$0
        // field.
        AvatarMakeActivity activity = callback.this$0;
        BaseAdapter adapter = new AvatarMakeAdapter(AvatarMakeActivity.getItemList(activity));
        adapter.setOnItemClickListener(new EventDispatcher(8, callback));
        activity.binding.rv.setAdapter(adapter);
    }
}
