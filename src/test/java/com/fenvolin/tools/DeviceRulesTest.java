/*
 * Checks AudioExtractor against fake videos whose tracks are registered with Robolectric's media
 * extractor shadow. A video with an audio track must yield exactly the audio samples and a true
 * result. A video without audio must yield false and create no output file.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.fenvolin.tools.utils.AudioExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The rule the audio extraction job rests on: which track of a video it copies out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    /**
     * Creates an empty file and registers tracks for its path. The shadow serves these tracks in
     * place of reading the file, so the file's content does not matter.
     */
    private static File video(String name, boolean withAudio) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.createNewFile();
        DataSource source = DataSource.toDataSource(file.getPath());
        // Each track gets distinct sample bytes, so the output shows which track was copied.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16), new byte[]{9, 9, 9, 9});
        if (withAudio) {
            ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void extractorCopiesTheAudioTrackOnlyAndRefusesAVideoWithout() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.m4a");
        assertTrue(AudioExtractor.extractAudioTrack(video("av.mp4", true).getPath(), out.getPath()));
        byte[] written = Files.readAllBytes(out.toPath());
        // Only the audio samples 1, 2, 3 may appear, never the video's 9s.
        assertArrayEquals(new byte[]{1, 2, 3}, written);

        File none = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.m4a");
        assertFalse(AudioExtractor.extractAudioTrack(video("v.mp4", false).getPath(), none.getPath()));
        assertFalse(none.exists());
    }
}
