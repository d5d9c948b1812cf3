/*
 * Counts SoundPool load completions for the player and turns them into throttled progress
 * messages, the loaded flag and a finish message.
 */
package com.oblabex.pianoview.utils;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final PianoSoundPlayer player;

    @Override
    public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
        final PianoSoundPlayer t = this.player;
        // Every callback is counted whatever its status, so a failed decode still moves the count
        // toward 88.
        final int loadedCount = t.loadedCount;
        t.loadedCount = loadedCount + 1;
        // all 88 keys are loaded
        if (loadedCount + 1 == 88) {
            t.loaded = true;
            final Handler handler = t.handler;
            // Progress 100 is sent before the finish message, both through the main-looper
            // handler; then the first white sample plays with loop -1, repeating without end, at
            // rate 2.0.
            handler.sendMessage(Message.obtain(handler, 4, (Object) 100));
            t.handler.sendEmptyMessage(2);
            // play the first white key silently on loop
            t.soundPool.play(t.whiteSoundIds.get(0), 0.0f, 0.0f, 1, -1, 2.0f);
        }
        else if (System.currentTimeMillis() - this.player.lastUpdateTime >= 500L) {
            // Progress is the truncated percentage of completions, so 44 of 88 gives 50, and it is
            // sent only when 500 ms have passed since the last one.
            this.player.handler.sendMessage(Message.obtain(this.player.handler, 4, (Object) (int) (this.player.loadedCount / 88.0f * 100.0f)));
            this.player.lastUpdateTime = System.currentTimeMillis();
        }
    }

    public SoundLoadListener(final PianoSoundPlayer player) {
        this.player = player;
    }
}
