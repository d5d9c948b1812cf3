/*
 * A video control overlay showing play and pause icons, current time, duration and a seek bar,
 * driven by the ControlWrapper handed to attach(). The player pushes state and progress in through
 * the IControlComponent callbacks, while seek-bar drags and taps go back out through the wrapper.
 * isSeeking is shared between the seek-bar listener and setProgress so periodic updates do not
 * move the thumb during a drag. attach() must run before any touch or callback that reaches
 * controlWrapper.
 */
package com.fenvolin.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvolin.tools.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class TikTokView extends FrameLayout implements IControlComponent {

    public final AppCompatImageView playIcon;
    public final AppCompatImageView pauseIcon;
    public final AppCompatTextView durationText;
    public final AppCompatTextView positionText;
    public final AppCompatSeekBar seekBar;

    public ControlWrapper controlWrapper;
    public final int touchSlop;
    public int downX;
    public int downY;
    public boolean isSeeking;

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_player_view, this, true);
        playIcon = findViewById(R.id.iv_play);
        positionText = findViewById(R.id.tv_current_time);
        durationText = findViewById(R.id.tv_duration);
        pauseIcon = findViewById(R.id.iv_pause);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                long duration = controlWrapper.getDuration();
                // Only user drags update the label here; e.g. duration 60000 ms with progress 500
                // of max 1000 shows 30000 ms, and the player is not seeked until release.
                long newPosition = (duration * progress) / TikTokView.this.seekBar.getMax();
                if (TikTokView.this.positionText != null)
                    TikTokView.this.positionText.setText(PlayerUtils.stringForTime((int) newPosition));
            }

            // Holding the thumb stops the wrapper's progress updates and fade-out.
            public final void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
                long duration = controlWrapper.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / TikTokView.this.seekBar.getMax();
                // Seeks once on release, then clears isSeeking before resuming progress updates
                // and fade-out.
                controlWrapper.seekTo((int) newPosition);
                isSeeking = false;
                controlWrapper.startProgress();
                controlWrapper.startFadeOut();
            }
        });
        // Taps toggle play and pause; onTouchEvent below decides which touches count as a tap.
        setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                controlWrapper.togglePlay();

            }
        });
        // Largest finger travel, in pixels, on each axis for a DOWN/UP pair to still count as a
        // tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        // State codes are as labelled; each branch logs a decoded message with this view's hash,
        // and any unlisted code changes nothing.
        switch (playState) {
            case 0: // idle
                L.e(decodeString("711f0d0d09020e1510117d") + this.hashCode());
                playIcon.setVisibility(VISIBLE);
                break;

            case 3: // playing
                L.e(decodeString("711f0d0d090217041500081f117f") + this.hashCode());
                playIcon.setVisibility(GONE);
                pauseIcon.setVisibility(GONE);
                // Resumes the wrapper's progress updates once playback runs.
                controlWrapper.startProgress();
                break;

            case 2: // prepared
                L.e(decodeString("711f0d0d0902171a0f0d090b0f197c") + this.hashCode());
                break;

            case 4: // paused
                L.e(decodeString("711f0d0d090217090c1e0e197c") + this.hashCode());
                playIcon.setVisibility(GONE);
                pauseIcon.setVisibility(VISIBLE);
                break;

            case -1: // error
                L.e(decodeString("711f0d0d0902020f1805056a") + this.hashCode());
                // An error also shows a short toast built from a decoded message.
                Toast.makeText(getContext(), decodeString("c77732504d184c6515695f18"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {

    }

    @Override
    public final void setProgress(int duration, int position) {
        // Skipped while the user drags, so the thumb is not pulled back to the playing position.
        if (isSeeking) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales the position to the bar, e.g. 15000 of 60000 ms with max 1000 gives 250;
                // a zero or negative duration disables the bar instead of scaling.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }

            int percent = controlWrapper.getBufferedPercentage();

            // percent * 10 fills a bar of max 1000 at 100%; from 95% on the bar is filled
            // completely, e.g. 96 gives the full max.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (durationText != null)
            durationText.setText(PlayerUtils.stringForTime(duration));
        if (positionText != null)
            positionText.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x;
        int y;
        // Returns true only for DOWN so this view receives the rest of the gesture; on UP,
        // movement under touchSlop on both axes counts as a click and runs the click listener
        // through performClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                x = ((int) event.getX()) - downX;
                y = ((int) event.getY()) - downY;
                if (Math.abs(x) < touchSlop && Math.abs(y) < touchSlop) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads the key as hex, two digits per byte, then transforms the bytes in place: the first is
     * XORed with 34, each later one with the already transformed byte before it and with 24. The
     * result is read as UTF-8. Any exception, e.g. from an empty key, is printed and yields an
     * empty string.
     */
    public static String decodeString(String key) {
        String substr = "0123456789abcdef";
        try {
            byte[] bArray = new byte[key.length() / 2];
            char[] cha = key.toCharArray();
            for (int index = 0; index < bArray.length; index++) {
                // Digits are looked up in a lowercase table, so only lowercase hex characters map
                // to their values.
                bArray[index] = (byte) (
                        (substr.indexOf(cha[index * 2]) << 4) |
                                substr.indexOf(cha[(index * 2) + 1]));
            }
            byte init = 34;
            byte user = 24;
            int data = 0;
            do {
                if (data == 0) {
                    bArray[data] = (byte) (bArray[data] ^ init);
                } else {
                    bArray[data] = (byte) ((bArray[data] ^ bArray[data - 1]) ^ user);
                }
                data++;
            } while (data < bArray.length);
            substr = new String(bArray, "UTF-8");
            return substr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
