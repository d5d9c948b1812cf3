/*
 * Resets the music search screen when playback finishes. It swaps the play button's image, zeroes
 * the progress bar, stops the progress runnable on the activity's handler, and dismisses the
 * activity's dialog if one exists.
 */
package com.fenvolin.tools.activity;

import android.media.MediaPlayer;

import com.fenvolin.tools.databinding.ActivityMusicSearchBinding;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicPrepareCallback owner;

    public PlayerCompletionListener(MusicPrepareCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ((ActivityMusicSearchBinding) owner.activity.binding).play.setImageResource(2131165521);
        MusicSearchActivity activity = owner.activity;
        ((ActivityMusicSearchBinding) activity.binding).progressBar.setProgress(0);
        // Removing the runnable stops later progress updates that would otherwise move the bar
        // after it has been zeroed.
        MusicSearchActivity.getHandler(activity).removeCallbacks(MusicSearchActivity.getProgressRunnable(activity));
        // The dialog reference can be null, so it is checked before dismiss is called.
        if (MusicSearchActivity.getDialogRef(activity) != null) {
            MusicSearchActivity.getDialog(activity).dismiss();
        }
    }
}
