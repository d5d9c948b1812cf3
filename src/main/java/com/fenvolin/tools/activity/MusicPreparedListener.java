/*
 * Runs when a MediaPlayer finishes preparing a track for MusicSearchActivity. It closes the shared
 * loading dialog, shows the download card, sets the pause icon, starts playback and starts
 * progress updates.
 */
package com.fenvolin.tools.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.fenvolin.tools.R;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPrepareCallback owner;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicPrepareCallback player = this.owner;
        CommonUtils.loadingDialog.dismiss();
        MusicPrepareCallback resultCallback = player;
        // Animates the visibility change made below and the slide-up of the same bottom container.
        TransitionManager.beginDelayedTransition(resultCallback.activity.binding.bottom, new AutoTransition());
        MusicSearchActivity musicSearchActivity = resultCallback.activity;
        musicSearchActivity.binding.downCard.setVisibility(View.VISIBLE);
        musicSearchActivity.binding.play.setImageResource(R.drawable.icon_pause);
        mediaPlayer.start();
        // The duration is read here because the player is prepared at this point. Progress resets
        // to 0 for the new track.
        musicSearchActivity.binding.progressBar.setMax(mediaPlayer.getDuration());
        musicSearchActivity.binding.progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) musicSearchActivity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(musicSearchActivity.binding.bottom, true);
        // The activity's update runnable is posted once on its handler to start the progress
        // updates.
        MusicSearchActivity.getHandler(musicSearchActivity).post(MusicSearchActivity.getUpdateRunnable(musicSearchActivity));
        // The play card's listener is rebound on every preparation so that it refers to this
        // MediaPlayer. Kind 5 selects its behaviour.
        musicSearchActivity.binding.playCard.setOnClickListener(new PlaybackListeners.PlayCardClickListener(5, player, mediaPlayer));
    }

    public MusicPreparedListener(MusicPrepareCallback musicPrepareCallback) {
        this.owner = musicPrepareCallback;
    }
}
