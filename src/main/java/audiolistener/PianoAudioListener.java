/*
 * Declares the four callbacks of one piano sound load: start, progress, finish or error.
 */
package audiolistener;

// Told how loading the piano sounds goes; progress is a percentage.
public interface PianoAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);

    void loadPianoAudioProgress(int progress);
}
