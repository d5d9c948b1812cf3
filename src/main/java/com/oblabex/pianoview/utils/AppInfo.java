/*
 * A Runnable that carries a kind code, a target and an argument, and when run casts the target and
 * the argument to the types that kind expects and makes one call on them. Kind 0 turns a note into
 * a position in the player's white or black sample table and plays that sample. Kinds 1 and 2 pass
 * an exception to a loader's or a controller's error handling. Kinds 3, 4 and every other value
 * hand a string to an activity. If the target does not match the kind, the cast throws a
 * ClassCastException when the task runs.
 */
package com.oblabex.pianoview.utils;

import com.fenvolin.tools.activity.DrawActivity;
import com.fenvolin.tools.activity.ExtractAudioActivity;
import com.fenvolin.tools.activity.PictureColorMakeActivity;

import items.ItemClickListener;

import pianomodel.Note;

import viewcontrol.ViewController;

public final class AppInfo implements Runnable {
    /**
     * Chooses the branch in run, and every value outside 0 to 4, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final PianoSoundPlayer player = (PianoSoundPlayer) this.target;
                final Note note = (Note) this.arg;
                switch (note.type) {
                    case WHITE: {
                        final int octave = note.octave;
                        int index = note.index;
                        // octave 0 holds two white keys, every later octave seven
                        if (octave != 0) {
                            // Worked example: octave 2, index 3 gives 3 + 1*7 + 2 = 12, which
                            // places the key after the two keys of octave 0 and the seven of
                            // octave 1.
                            index += (octave - 1) * 7 + 2;
                        }
                        player.playSound(player.whiteSoundIds.get(index));
                        return;
                    }
                    case BLACK: {
                        final int octave2 = note.octave;
                        int index2 = note.index;
                        // octave 0 holds one black key, every later octave five
                        if (octave2 != 0) {
                            // Worked example: octave 1, index 2 gives 2 + 0*5 + 1 = 3, which
                            // places the key after the single black key of octave 0.
                            index2 += (octave2 - 1) * 5 + 1;
                        }
                        player.playSound(player.blackSoundIds.get(index2));
                        break;
                    }
                }
                // A note type other than WHITE or BLACK reaches this return without playing
                // anything.
                return;
            }
            case 1: {
                final ItemClickListener.ItemTarget itemTarget = (ItemClickListener.ItemTarget) this.target;
                final Exception ex = (Exception) this.arg;
                itemTarget.loader.onFailure(ex);
                return;
            }
            case 2: {
                final ViewController.Session session = (ViewController.Session) this.target;
                final Exception obj = (Exception) this.arg;
                final ViewController controller = session.controller;
                controller.showError(obj);
                return;
            }
            case 3:
                ((DrawActivity) this.target).showSavedPath((String) this.arg);
                return;
            case 4:
                ExtractAudioActivity.showResultSnackbar((ExtractAudioActivity) this.target, (String) this.arg);
                return;
            // Kind 5 and every other unmatched kind end up here.
            default:
                PictureColorMakeActivity.applyPath((PictureColorMakeActivity) this.target, (String) this.arg);
        }
    }

    public AppInfo(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
