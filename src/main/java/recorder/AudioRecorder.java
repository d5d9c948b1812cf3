/*
 * prepare builds a new MediaRecorder each time and sets isRecording only after start succeeds. On
 * any failure it releases the recorder and clears both fields.
 */
package recorder;

import android.media.MediaRecorder;

import java.io.File;

// Records the microphone into outputFile; the caller reads the level from mediaRecorder.
public class AudioRecorder {
    public MediaRecorder mediaRecorder;
    public File outputFile;
    public boolean isRecording;

    // Starts recording; false if there is no output file or the recorder cannot start.
    public boolean prepare() {
        if (outputFile == null) {
            return false;
        }
        try {
            // MediaRecorder needs this order: source, then format, then encoder and output file,
            // then prepare, then start.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            return true;
        } catch (Exception e) {
            // Frees the native recorder. Clearing the fields leaves the object ready for another
            // prepare call.
            mediaRecorder.release();
            mediaRecorder = null;
            isRecording = false;
            return false;
        }
    }
}
