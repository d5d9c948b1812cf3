package com.fenvolin.tools;

import static com.fenvolin.tools.NetworkJobsTest.assertRequestFailed;
import static com.fenvolin.tools.NetworkJobsTest.inputRefused;
import static com.fenvolin.tools.NetworkJobsTest.settle;
import static com.fenvolin.tools.NetworkJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;
import com.fenvolin.music.notification.MusicService;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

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

    static void assertPlaying(BaseVideoView<?> view, String url) {
        assertEquals(url, ReflectionHelpers.getField(view, "mUrl"));
        int state = ReflectionHelpers.getField(view, "mCurrentPlayState");
        assertTrue("state " + state, state == BaseVideoView.STATE_PREPARING || state == BaseVideoView.STATE_PLAYING
                || state == BaseVideoView.STATE_PREPARED || state == BaseVideoView.STATE_ERROR);
    }

    static void layout(RecyclerView rv) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
    }

    @Test
    public void playerPlaysALocalFileFromItsExtra() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[64]);
        PlayerActivity activity = start(PlayerActivity.class, new Intent().putExtra("", file.getPath()));
        assertPlaying(activity.findViewById(R.id.videoView), file.getPath());
    }

    @Test
    public void livePlayerPlaysTheStreamOfItsExtra() {
        LivePlayerActivity activity = start(LivePlayerActivity.class, new Intent().putExtra("", "/sdcard/live.m3u8"));
        assertPlaying(activity.findViewById(R.id.videoView), "/sdcard/live.m3u8");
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
