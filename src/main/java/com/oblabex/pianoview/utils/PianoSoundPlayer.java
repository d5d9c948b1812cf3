/*
 * Plays piano samples from one shared SoundPool and loads a full set of key sounds into it in the
 * background. getInstance keeps a single player. loadAudio hands the note rows to an executor task
 * that fills the white and black sample tables, and SoundLoadListener counts the completions. Both
 * report start, progress, finish and error through LoadHandler, which delivers them on the main
 * looper to the PianoAudioListener. playSound takes a sample id from those tables and plays it at
 * the current music volume.
 */
package com.oblabex.pianoview.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import audiolistener.PianoAudioListener;

import pianomodel.SoundRows;

public final class PianoSoundPlayer {
  /**
   * The shared instance, which getInstance replaces whenever it is null or its SoundPool is null.
   */
  public static PianoSoundPlayer instance;
  public Context context;
  public SoundPool soundPool;
  public final AudioManager audioManager;
  public final PianoAudioListener callback;
  public final LoadHandler handler;
  /**
   * Runs the load task; a cached pool creates threads on demand.
   */
  public final ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * Maps a key's position to its sample id; the load task fills these tables and AppInfo reads
   * them when a note plays.
   */
  public SparseIntArray whiteSoundIds = new SparseIntArray();
  public SparseIntArray blackSoundIds = new SparseIntArray();
  /**
   * Counts the load completions reported by SoundPool; SoundLoadListener compares it with 88 to
   * detect the end of loading.
   */
  public int loadedCount;
  /**
   * Time of the last progress message, which limits progress messages to at most one every 500 ms.
   */
  public long lastUpdateTime;
  /**
   * loading stops a second load from starting while one runs; loaded is set once all 88
   * completions have arrived.
   */
  public boolean loaded = false;
  public boolean loading = false;
  /**
   * The load task sets these to the first white sample id and the largest black sample id; each
   * stays -1 until set.
   */
  public int firstStreamId = -1;
  public int maxStreamId = -1;

  public PianoSoundPlayer(Context context, PianoAudioListener listener, int maxStreams) {
    this.context = context;
    this.callback = listener;
    this.handler = new LoadHandler(context.getMainLooper());
    this.soundPool = new SoundPool.Builder()
        .setMaxStreams(maxStreams)
        .setAudioAttributes(
            new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public static PianoSoundPlayer getInstance(Context context, PianoAudioListener callback, int maxStreams) {
    if (instance == null || instance.soundPool == null) {
      // The check is repeated inside the lock so that two threads passing the first check do not
      // both build a player. While the instance still has a SoundPool, the arguments of later
      // calls are ignored.
      synchronized (PianoSoundPlayer.class) {
        if (instance == null || instance.soundPool == null) {
          instance = new PianoSoundPlayer(context, callback, maxStreams);
        }
      }
    }
    return instance;
  }

  public final void playSound(int soundId) {
    final AudioManager audioManager = this.audioManager;
    float volume = 1.0f;
    if (audioManager != null) {
      // Volume is the music stream's level as a fraction of its maximum, so level 5 of 15 gives
      // about 0.33 for both channels.
      float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      float maxVolume = (float) audioManager
          .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      volume = streamVolume / maxVolume;
    }
    // A stream at level 0 is played at full volume 1 instead of silently.
    final float vol = volume <= 0 ? 1 : volume;
    // Priority 1, loop 0 plays the sample once, and rate 1.0 keeps normal pitch.
    soundPool.play(soundId, vol, vol, 1, 0, 1.0f);
  }

  public final void loadAudio(final SoundRows songNotes) throws Exception {
    if (this.soundPool == null) {
      throw new Exception("请初始化SoundPool");
    } else {
      if (songNotes != null) {
        // A call while a load runs or after one has finished does nothing, and a null rows
        // argument is ignored without an error.
        if (!this.loading && !this.loaded) {
          this.loading = true;
          // The listener is attached before the task queues any load, so every completion reaches
          // it.
          this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
          this.executor.execute(new PianoDispatchTask(0, PianoSoundPlayer.this, songNotes));
        }
      }
    }
  }

  public final class LoadHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      PianoAudioListener listener = PianoSoundPlayer.this.callback;
      if (listener != null) {
        // The codes are 1 start, 2 finish, 3 error carrying an Exception and 4 progress carrying
        // an Integer percent; other codes, and every message when the listener is null, are
        // ignored.
        switch (msg.what) {
          case 1:
            listener.loadPianoAudioStart();
            break;
          case 2:
            listener.loadPianoAudioFinish();
            break;
          case 3:
            listener.loadPianoAudioError((Exception) msg.obj);
            break;
          case 4:
            listener.loadPianoAudioProgress((Integer) msg.obj);
            break;
        }
      }
    }

    public LoadHandler(Looper mainLooper) {
      super(mainLooper);
    }
  }
}
