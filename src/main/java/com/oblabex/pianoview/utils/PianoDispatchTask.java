/*
 * A Runnable that picks one of ten actions by its kind code and applies that action to a target
 * with one argument. Kind 0 is the background sample load started by PianoSoundPlayer.loadAudio.
 * It reports the start, loads each note's resource into the shared SoundPool, records the sample
 * ids in the player's white and black tables, and reports the first failure through the player's
 * main-looper handler. Kind 3 stores a new seek map on a playback controller and notifies its
 * listener. The other kinds each forward a string, URI, pending call, subject or bitmap to one
 * call on the target.
 */
package com.oblabex.pianoview.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.fenvolin.tools.activity.PictureClarityActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.WechatCoverActivity;
import com.fenvolin.tools.adapter.SniffVideoAdapter;
import com.fenvolin.tools.databinding.ItemSniffVideoBinding;

import java.util.ArrayList;

import host.PianoHost;

import mediasniffer.Sniffer;

import pianomodel.Note;
import pianomodel.SoundRows;

import playback.PlaybackListener;
import playback.PlaybackController;

import content.Subject;

import items.ItemClickListener;

import viewcontrol.ViewController;

import com.google.android.exoplayer2.extractor.SeekMap;

public final class PianoDispatchTask implements Runnable {
    /**
     * Chooses the branch in run: 0 to 8 are handled explicitly, and any other value, negative ones
     * included, sets a bitmap on an item binding.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final PianoSoundPlayer player = (PianoSoundPlayer) this.target;
                final SoundRows rows = (SoundRows) this.arg;
                Exception e = null;
                // Message 1 reaches the listener's loadPianoAudioStart on the main looper, and it
                // is sent before any load is queued.
                player.handler.sendEmptyMessage(1);
                // load all white keys, then all black keys; the first failure stops loading
                final ArrayList whiteRows = rows.whiteRows;
                // Sample ids are keyed by a running count across all rows, so a key's table index
                // is its position in row-by-row order, the same index space that AppInfo computes
                // from octave and index.
                int whiteIndex = 0;
                whiteLoop:
                for (int row = 0; row < whiteRows.size(); ++row) {
                    final Note[] notes = (Note[]) whiteRows.get(row);
                    for (final Note note : notes) {
                        try {
                            // SoundPool.load returns a sample id at once and decodes the sound
                            // asynchronously, so success here only means the load was queued;
                            // SoundLoadListener counts the completions later.
                            final int soundId = player.soundPool.load(player.context, note.soundId, 1);
                            player.whiteSoundIds.put(whiteIndex, soundId);
                            // Remembers the id of the first white sample queued; -1 means no id
                            // has been recorded yet.
                            if (player.firstStreamId == -1) {
                                player.firstStreamId = soundId;
                            }
                            ++whiteIndex;
                        } catch (Exception ex) {
                            e = ex;
                            // The labelled break leaves both loops, and because e is now set,
                            // every black key is skipped as well.
                            break whiteLoop;
                        }
                    }
                }
                if (e == null) {
                    final ArrayList blackRows = rows.blackRows;
                    int row = 0;
                    int blackIndex = 0;
                    blackLoop:
                    while (row < blackRows.size()) {
                        for (final Note note : (Note[]) blackRows.get(row)) {
                            try {
                                final int load = player.soundPool.load(player.context, note.soundId, 1);
                                player.blackSoundIds.put(blackIndex, load);
                                ++blackIndex;
                                // Keeps maxStreamId as the largest black sample id seen so far; a
                                // smaller or equal id leaves it unchanged through continue.
                                if (load <= player.maxStreamId) {
                                    continue;
                                }
                                player.maxStreamId = load;
                            } catch (Exception ex2) {
                                e = ex2;
                                break blackLoop;
                            }
                        }
                        ++row;
                    }
                    // On full success the task returns with loading still true; loaded and the
                    // finish message come later from SoundLoadListener once all loads complete.
                    if (e == null) {
                        return;
                    }
                }
                // Clearing loading lets loadAudio start another attempt as long as loaded is
                // false. The exception travels as message 3 to loadPianoAudioError.
                player.loading = false;
                final Handler handler = player.handler;
                handler.sendMessage(Message.obtain(handler, 3, e));
                return;
            }
            case 1: {
                final ItemClickListener.ItemTarget itemTarget = (ItemClickListener.ItemTarget) this.target;
                final String s = (String) this.arg;
                itemTarget.loader.loadItem(s);
                return;
            }
            case 2: {
                final PianoHost.PendingCall pendingCall = (PianoHost.PendingCall) this.target;
                final PianoHost pianoHost = (PianoHost) this.arg;
                // Replays the stored name and value on the host.
                pianoHost.deliver(pendingCall.name, pendingCall.value);
                return;
            }
            case 3: {
                final PlaybackController playbackController = (PlaybackController) this.target;
                final SeekMap timeline = (SeekMap) this.arg;
                // When the controller already has a current item, it gets an unseekable map with
                // the sentinel duration instead of the new one, but durationUs below still comes
                // from the given map.
                if (playbackController.current == null) {
                    playbackController.timeline = timeline;
                } else {
                    playbackController.timeline = new SeekMap.Unseekable(-9223372036854775807L);
                }
                playbackController.durationUs = timeline.getDurationUs();
                int n;
                // Example: a controller that is not prepared, with a duration equal to the
                // sentinel, gives n = 1, so ended is true and state is 7; a known duration or a
                // prepared controller gives state 1.
                if (playbackController.prepared || timeline.getDurationUs() != -9223372036854775807L) {
                    n = 0;
                } else {
                    n = 1;
                }
                playbackController.ended = (n != 0);
                playbackController.state = (playbackController.ended ? 7 : 1);
                ((PlaybackListener) playbackController.listener).onProgress(playbackController.durationUs,
                        timeline.isSeekable(), playbackController.ended);
                if (!playbackController.scheduled) {
                    playbackController.scheduleUpdate();
                }
                return;
            }
            case 4: {
                final Sniffer.SnifferTask snifferTask = (Sniffer.SnifferTask) this.target;
                final Uri uri = (Uri) this.arg;
                // The running flag is cleared before process runs, so it already reads false while
                // the URI is handled.
                snifferTask.running = false;
                snifferTask.process(uri);
                return;
            }
            case 5: {
                final ViewController.Session session = (ViewController.Session) this.target;
                final Subject subject = (Subject) this.arg;
                // take and release the subject's lock before binding it
                synchronized (subject) {}
                final ViewController controller = session.controller;
                controller.bind(subject);
                return;
            }
            case 6:
                PictureClarityActivity.handlePath((PictureClarityActivity) this.target, (String) this.arg);
                return;
            case 7:
                ((ShortVideoTestActivity) this.target).fetchVideoInfo((String) this.arg);
                return;
            case 8:
                ((WechatCoverActivity) this.target).showResultToast((String) this.arg);
                return;
            // Every kind from 9 up, and any negative kind, sets the bitmap as the item binding's
            // image.
            default:
                ((ItemSniffVideoBinding) this.target).image.setImageBitmap((Bitmap) this.arg);
        }
    }

    public PianoDispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
