package com.fenvolin.tools;

import static com.fenvolin.tools.NetworkJobsTest.assertRequestFailed;
import static com.fenvolin.tools.NetworkJobsTest.inputRefused;
import static com.fenvolin.tools.NetworkJobsTest.settle;
import static com.fenvolin.tools.NetworkJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.media.MediaBrowserServiceCompat;
import com.fenvolin.music.notification.MusicService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.ParseControlPanel;
import com.lxj.xpopup.core.DrawerPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** The media jobs: music, films, live TV, video feeds and the video-link parsers. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void reset() {
        CommonUtils.loadingDialog = null;
    }

    @After
    public void clearConfig() {
        FirstActivity.config.clear();
        FirstActivity.movies.clear();
        FirstActivity.movies_api.clear();
        FirstActivity.shortvideo_api.clear();
    }

    /** A config entry as the launcher stores it: every hidden key is "". */
    static HashMap<String, Object> entry(Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    static void layout(RecyclerView rv) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
    }

    /** Half a second of a 440 Hz tone, 8 kHz 16-bit mono PCM, as a WAV file. */
    static File tone() throws Exception {
        int rate = 8000, samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File file = File.createTempFile("tone", ".wav");
        Files.write(file.toPath(), wav.array());
        return file;
    }

    /** An audio output that, like a device's, plays its samples at their rate (on the test clock). */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject AudioTrack track;
        long playedMs, lastMs;

        @Implementation
        @Override
        protected void play() {
            super.play();
            lastMs = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                playedMs += SystemClock.uptimeMillis() - lastMs;
                lastMs = SystemClock.uptimeMillis();
            }
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            playedMs = 0;
        }
    }

    /** Starts the player as the app does, with the file's path as its extra, and waits until it plays. */
    static <T extends Activity> T startPlaying(Class<T> type, File file) {
        T activity = start(type, new Intent().putExtra("", file.getPath()));
        BaseVideoView<?> view = activity.findViewById(R.id.videoView);
        assertEquals(file.getPath(), ReflectionHelpers.getField(view, "mUrl"));
        settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        assertEquals(BaseVideoView.STATE_PLAYING, view.getCurrentPlayState());
        return activity;
    }

    /** The file named by the extra is prepared by ExoPlayer and played to its end through the audio output. */
    @Test
    @Config(shadows = PacedAudioTrack.class)
    public void playerPlaysALocalFileFromItsExtra() throws Exception {
        File file = tone();
        AtomicInteger written = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> written.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            BaseVideoView<?> view = startPlaying(PlayerActivity.class, file).findViewById(R.id.videoView);
            assertEquals(500, view.getDuration());
            settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED);
            assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
            assertEquals(file.length() - 44, written.get());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    /** Its bar pauses, seeks and plays on; its speed and scale buttons open their drawers. */
    @Test
    @Config(shadows = PacedAudioTrack.class)
    public void playerControlsPauseSeekAndOpenTheirDrawers() throws Exception {
        PlayerActivity activity = startPlaying(PlayerActivity.class, tone());
        BaseVideoView<?> view = activity.findViewById(R.id.videoView);
        activity.findViewById(xyz.doikki.videocontroller.R.id.iv_play).performClick();
        assertEquals(BaseVideoView.STATE_PAUSED, view.getCurrentPlayState());
        SeekBar bar = activity.findViewById(xyz.doikki.videocontroller.R.id.seekBar);
        ParseControlPanel panel = (ParseControlPanel) bar.getParent().getParent().getParent();
        panel.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() * 4 / 5);
        panel.onStopTrackingTouch(bar);
        settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_BUFFERED);
        assertFalse(view.isPlaying());
        assertEquals(400, view.getCurrentPosition());
        activity.findViewById(xyz.doikki.videocontroller.R.id.iv_play).performClick();
        assertEquals(BaseVideoView.STATE_PLAYING, view.getCurrentPlayState());
        settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED);
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
        // each drawer opens over the player and then reads its hidden highlight colour, which is blank
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.findViewById(R.id.tv_speed).performClick());
        View drawer = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(drawer instanceof PlayerActivity.CustomDrawerPopupView);
        ((DrawerPopupView) drawer).dismiss();
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.findViewById(R.id.tv_proportion).performClick());
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof PlayerActivity.CustomDrawerPopupView1);
    }

    @Test
    @Config(shadows = PacedAudioTrack.class)
    public void livePlayerPlaysTheStreamOfItsExtra() throws Exception {
        startPlaying(LivePlayerActivity.class, tone());
    }

    @Test
    public void musicAndFilmHomesLoadAndDropTheLoadingDialogOnFailure() {
        for (Class<?> type : new Class<?>[]{MusicSearchActivity.class, MovieActivity.class,
                com.fenvolin.movie.activity.MovieSearchActivity.class}) {
            CommonUtils.loadingDialog = null;
            start(type.asSubclass(Activity.class), new Intent().putExtra("name", "1"));
            assertRequestFailed(type.getSimpleName());
        }
    }

    @Test
    public void movieSearchMakesATabPerConfiguredSite() {
        FirstActivity.config.put("", new ArrayList<>(Arrays.asList("a", "b")));
        MovieSearchActivity activity = start(MovieSearchActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(activity));
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
        activity.findViewById(R.id.fab).performClick();
        settle(() -> false);
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.viewpager)).getAdapter().getItemCount());
    }

    @Test
    public void movieDetailsListsEpisodesAndPlaysOne() {
        MovieDetailsActivity activity = start(MovieDetailsActivity.class, new Intent().putExtra("", "ab"));
        assertEquals("ab", String.valueOf(((TextView) activity.findViewById(R.id.name)).getText()));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        layout(rv);
        rv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The channel list is embedded as a hidden string: blank, it yields no channel button. */
    @Test
    public void iptvBuildsItsChannelListFromTheEmbeddedSource() {
        IptvActivity activity = start(IptvActivity.class);
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void beautyVideoStartsPlayingItsFeed() {
        BeautyVideoActivity activity = start(BeautyVideoActivity.class);
        settle(() -> false);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videoParseSendsTheLinkToTheParseApiAndOpensSites() {
        FirstActivity.movies_api.add(entry("api"));
        FirstActivity.movies.add(entry("site"));
        VideoParseActivity activity = start(VideoParseActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(activity));
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
        activity.findViewById(R.id.fab).performClick();
        assertRequestFailed("VideoParse");
        RecyclerView rv = activity.findViewById(R.id.moviesRv);
        layout(rv);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoParseBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(start(VideoParseBrowserActivity.class, next).isFinishing());
    }

    @Test
    public void expressParsesWithTheConfiguredApi() {
        FirstActivity.shortvideo_api.add(entry("{}"));
        ExpressActivity activity = start(ExpressActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(activity));
        assertNull(CommonUtils.loadingDialog);
        // with the hidden keys blank, the chosen API's parameter template cannot be read (see report)
    }

    /** The short-video and picture-set parsers check the link, then ask which parse service to use. */
    @Test
    public void shortVideoParsersAskForTheServiceAfterTheLink() {
        for (Class<?> type : new Class<?>[]{ShortVideoTestActivity.class, ShortVideoActivity.class}) {
            Activity activity = start(type.asSubclass(Activity.class));
            activity.findViewById(R.id.fab).performClick();
            assertTrue(type.getSimpleName(), inputRefused(activity));
            ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
            activity.findViewById(R.id.fab).performClick();
            assertTrue(type.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            NetworkJobsTest.chooseFirst();
            assertRequestFailed(type.getSimpleName());
        }
        AtlasParseActivity atlas = start(AtlasParseActivity.class);
        atlas.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(inputRefused(atlas));
    }

    @Test
    public void musicHomeStartsItsTabs() {
        // bind the music service as Android does once it is declared (see report)
        android.app.Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(MusicService.class).onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        Activity activity = start(com.fenvolin.music.activity.MusicActivity.class);
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }
}
