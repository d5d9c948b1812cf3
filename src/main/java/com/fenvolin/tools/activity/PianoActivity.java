/*
 * Builds an 88-key piano keyboard in code and plays one sample per key. initActivity walks octaves
 * 0 to 8, making a Note per key with note(), which maps octave and semitone to a sample, and a
 * View per key with addKey(), which places it by white-key index. The Notes are gathered into
 * SoundRows and handed to the shared PianoSoundPlayer for loading. The activity is the player's
 * PianoAudioListener, so the load callbacks drive the progress bar, and each key touch submits a
 * playback task to the player's executor.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.oblabex.pianoview.utils.AppInfo;
import com.oblabex.pianoview.utils.PianoSoundPlayer;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPianoBinding;
import com.fenvolin.tools.utils.CommonUtils;

import audiolistener.PianoAudioListener;
import pianomodel.Note;
import pianomodel.SoundRows;

/**
 * Piano: the 88 keys (A0 to C8) in a row that scrolls sideways. The sounds are loaded into the
 * shared PianoSoundPlayer, with progress shown above the keys; touching a key plays its sound.
 */
public class PianoActivity extends BaseActivity<ActivityPianoBinding> implements PianoAudioListener {
    /** Semitones from C of the white and the black keys of an octave. */
    private static final int[] WHITE = {0, 2, 4, 5, 7, 9, 11};
    private static final int[] BLACK = {1, 3, 6, 8, 10};
    /** White key (0 to 6) that each black key follows. */
    private static final int[] BLACK_AFTER = {0, 1, 3, 4, 5};
    /** Each key's sample, from A0 (0) to C8 (87): a short tone at the key's pitch. */
    private static final int[] SAMPLES = {
            R.raw.key_0, R.raw.key_1, R.raw.key_2, R.raw.key_3, R.raw.key_4, R.raw.key_5, R.raw.key_6, R.raw.key_7,
            R.raw.key_8, R.raw.key_9, R.raw.key_10, R.raw.key_11, R.raw.key_12, R.raw.key_13, R.raw.key_14, R.raw.key_15,
            R.raw.key_16, R.raw.key_17, R.raw.key_18, R.raw.key_19, R.raw.key_20, R.raw.key_21, R.raw.key_22, R.raw.key_23,
            R.raw.key_24, R.raw.key_25, R.raw.key_26, R.raw.key_27, R.raw.key_28, R.raw.key_29, R.raw.key_30, R.raw.key_31,
            R.raw.key_32, R.raw.key_33, R.raw.key_34, R.raw.key_35, R.raw.key_36, R.raw.key_37, R.raw.key_38, R.raw.key_39,
            R.raw.key_40, R.raw.key_41, R.raw.key_42, R.raw.key_43, R.raw.key_44, R.raw.key_45, R.raw.key_46, R.raw.key_47,
            R.raw.key_48, R.raw.key_49, R.raw.key_50, R.raw.key_51, R.raw.key_52, R.raw.key_53, R.raw.key_54, R.raw.key_55,
            R.raw.key_56, R.raw.key_57, R.raw.key_58, R.raw.key_59, R.raw.key_60, R.raw.key_61, R.raw.key_62, R.raw.key_63,
            R.raw.key_64, R.raw.key_65, R.raw.key_66, R.raw.key_67, R.raw.key_68, R.raw.key_69, R.raw.key_70, R.raw.key_71,
            R.raw.key_72, R.raw.key_73, R.raw.key_74, R.raw.key_75, R.raw.key_76, R.raw.key_77, R.raw.key_78, R.raw.key_79,
            R.raw.key_80, R.raw.key_81, R.raw.key_82, R.raw.key_83, R.raw.key_84, R.raw.key_85, R.raw.key_86, R.raw.key_87};
    /**
     * Obtained from getInstance; its executor runs playback tasks, and its loaded flag says
     * whether the samples are already in memory.
     */
    private PianoSoundPlayer player;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(stringDecrypt("", 68));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        player = PianoSoundPlayer.getInstance(this, this, 10);
        SoundRows rows = new SoundRows();
        int whiteWidth = CommonUtils.dpToPx(context, 40);
        // Octave 0 has A0, A#0 and B0; octaves 1 to 7 are full; octave 8 has C8 only.
        for (int octave = 0; octave <= 8; octave++) {
            // Octave 0 uses only the last two white keys (indexes 5 and 6, A and B), and octave 8
            // only the first (C): 2 + 7 × 7 + 1 = 52 white keys in all.
            int whiteFrom = octave == 0 ? 5 : 0;
            int whiteTo = octave == 0 ? 7 : octave == 8 ? 1 : 7;
            Note[] whites = new Note[whiteTo - whiteFrom];
            for (int i = whiteFrom; i < whiteTo; i++) {
                Note note = note(Note.Type.WHITE, octave, i - whiteFrom, WHITE[i]);
                whites[i - whiteFrom] = note;
                // A white key's position is the octave's first white index plus its offset in the
                // row, e.g. E in octave 2 is 9 + 2 = 11.
                addKey(note, firstWhite(octave) + i - whiteFrom, whiteWidth, true);
            }
            rows.whiteRows.add(whites);
            // C8 has no black key after it, so octave 8 gets no black row.
            if (octave == 8) {
                continue;
            }
            // Octave 0 has only A#0, the fifth black key (i = 4): 1 + 7 × 5 = 36 black keys, 88
            // keys in total.
            int blackFrom = octave == 0 ? 4 : 0;
            Note[] blacks = new Note[5 - blackFrom];
            for (int i = blackFrom; i < 5; i++) {
                Note note = note(Note.Type.BLACK, octave, i - blackFrom, BLACK[i]);
                blacks[i - blackFrom] = note;
                // BLACK_AFTER gives the white key that the black key follows; whiteFrom is
                // subtracted for octave 0, so A#0 (BLACK_AFTER 5, whiteFrom 5) lands after white
                // key 0, A0.
                addKey(note, firstWhite(octave) + BLACK_AFTER[i] - whiteFrom, whiteWidth, false);
            }
            rows.blackRows.add(blacks);
        }
        // The progress bar is shown up front only when the player has not finished loading yet.
        binding.progress.setVisibility(player.loaded ? View.GONE : View.VISIBLE);
        try {
            // A failure thrown here goes to loadPianoAudioError, which hides the bar and shows a
            // toast.
            player.loadAudio(rows);
        } catch (Exception e) {
            loadPianoAudioError(e);
        }
    }

    /** Index of the octave's first white key on the keyboard. */
    private static int firstWhite(int octave) {
        // White keys that come before the octave: octave 0 starts at 0, octave 1 at 2 (after A0
        // and B0), and each later octave 7 further on, e.g. octave 4 → 2 + 3 × 7 = 23.
        return octave == 0 ? 0 : 2 + (octave - 1) * 7;
    }

    /** A key and its sample, by its place from A0 (0) to C8 (87). */
    private Note note(Note.Type type, int octave, int index, int semitone) {
        Note note = new Note();
        note.type = type;
        note.octave = octave;
        note.index = index;
        // Semitones above A0: octave 0 starts at A (semitone 9), so A0 → 0, A#0 → 1, B0 → 2; later
        // octaves start at 3 + 12 per octave, e.g. C4 → 3 + 36 = 39 and C8 → 87, the last entry of
        // SAMPLES.
        int key = octave == 0 ? semitone - 9 : 3 + (octave - 1) * 12 + semitone;
        note.soundId = SAMPLES[key];
        return note;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addKey(Note note, int whiteIndex, int whiteWidth, boolean white) {
        View key = new View(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(white ? Color.WHITE : Color.BLACK);
        background.setStroke(1, Color.DKGRAY);
        key.setBackground(background);
        // Black keys are 3/5 of a white key wide and start at height 0 until the keyboard has a
        // measured height.
        FrameLayout.LayoutParams params = white
                ? new FrameLayout.LayoutParams(whiteWidth, FrameLayout.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(whiteWidth * 3 / 5, 0);
        // A black key is centred on the right edge of its white key: with whiteWidth 100 px and
        // whiteIndex 0 it spans 70 to 130 px.
        params.leftMargin = white ? whiteIndex * whiteWidth : (whiteIndex + 1) * whiteWidth - whiteWidth * 3 / 10;
        key.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
                // Playback is submitted to the player's executor rather than run inside the touch
                // callback; the lowered alpha marks the key as pressed.
                player.executor.execute(new AppInfo(0, player, note));
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning true consumes ACTION_DOWN, which keeps ACTION_UP and ACTION_CANCEL coming
            // to this listener so the alpha can be restored.
            return true;
        });
        if (white) {
            // White keys are inserted at child index 0 so they always draw beneath every black
            // key, whatever order the keys are added in.
            binding.keyboard.addView(key, 0, params);
        } else {
            // Black keys are 3/5 as high as the keyboard, set once it is laid out.
            binding.keyboard.addView(key, params);
            binding.keyboard.post(() -> {
                // For example, a 300 px keyboard gives 180 px black keys; params is the object
                // already attached, and setLayoutParams makes the view lay out again.
                params.height = binding.keyboard.getHeight() * 3 / 5;
                key.setLayoutParams(params);
            });
        }
    }

    @Override
    public void loadPianoAudioStart() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPianoAudioFinish() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void loadPianoAudioError(Exception e) {
        binding.progress.setVisibility(View.GONE);
        Toast.makeText(context, stringDecrypt("", 68) + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        // The second argument animates the change.
        binding.progress.setProgressCompat(progress, true);
    }
}
