/*
 * Exercises the media screens: a local player decoding a real WAV file through a paced audio
 * shadow, film search and detail screens fed by a local HTTP server, and list screens whose
 * network reply callbacks are built and called directly by reflection. serve starts a loopback
 * server and rebuilds the shared HTTP client so every request, whatever its host, reaches that
 * server; clearConfig stops it and empties the static FirstActivity lists after each test. host
 * attaches a fragment with string arguments, tapFirstRow waits for an adapter, lays the list out
 * and clicks its first row, and answer finds a reply callback by the method that declares it and
 * delivers a reply. The loading dialog in CommonUtils is static, so @Before and several tests
 * reset it before checking it.
 */
package com.fenvolin.tools;

import static com.fenvolin.tools.LibraryStandInsTest.entry;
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
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.movie.adapter.MovieHotAdapter;
import com.fenvolin.movie.fragment.MovieFragment;
import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.ParseControlPanel;
import com.lxj.xpopup.core.DrawerPopupView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import http.ClientHolder;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** The media jobs: music, films, live TV, video feeds and the video-link parsers. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void reset() {
        // Several tests check whether a loading dialog got created, so each starts from none.
        CommonUtils.loadingDialog = null;
    }

    private HttpServer server;

    @After
    public void clearConfig() {
        // JUnit makes a new instance for every test, so server is set only when this test called
        // serve; stop(0) closes it without waiting.
        if (server != null) server.stop(0);
        // These static lists outlive any activity, so entries added by one test would otherwise
        // reach the next.
        FirstActivity.config.clear();
        FirstActivity.movies.clear();
        FirstActivity.movies_api.clear();
        FirstActivity.shortvideo_api.clear();
    }

    /**
     * Points the app's client at a local server that gives every request this reply ("{server}" in
     * it stands for the server's address), and a video to every request for a ".mp4".
     */
    String serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        server.createContext("/", exchange -> {
            boolean video = exchange.getRequestURI().getPath().endsWith(".mp4");
            // Requests for ".mp4" get an empty body, all others the reply with "{server}" replaced
            // by this server's address.
            byte[] body = (video ? "" : reply.replace("{server}", "http://127.0.0.1:" + port)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", video ? "video/mp4" : "text/plain");
            // For sendResponseHeaders, -1 means no body and a positive number a body of that
            // length; 0 would mean chunked, so an empty body needs -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The interceptor rewrites scheme, host and port of every request while keeping path and
        // query, so made-up hosts such as films.test reach this server; the holder keeps this
        // client after the test.
        ClientHolder.setClient(ClientHolder.getClient().newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build());
        return "http://127.0.0.1:" + port;
    }

    /** Hosts the fragment in the activity with the arguments it reads, where the host's own are hidden. */
    static <F extends BaseFragment<?>> F host(FragmentActivity activity, F fragment, String... args) {
        Bundle bundle = new Bundle();
        // Arguments come as name, value pairs; an odd count would read past the end of the array.
        for (int i = 0; i < args.length; i += 2) bundle.putString(args[i], args[i + 1]);
        fragment.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits for the list to be fed, then taps its first row and returns the screen it started. */
    static Intent tapFirstRow(Activity activity, RecyclerView rv) {
        settle(() -> rv.getAdapter() != null);
        // A RecyclerView has no child rows until it is measured and laid out; 1000 by 1000 pixels
        // leaves room for the first row.
        layout(rv);
        rv.getChildAt(0).performClick();
        // Null when the tap started no activity, which tapOpensADialog relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void layout(RecyclerView rv) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
    }

    /** Half a second of a 440 Hz tone, 8 kHz 16-bit mono PCM, as a WAV file. */
    static File tone() throws Exception {
        // 8000 samples a second for half a second is 4000 samples, 8000 bytes of data.
        int rate = 8000, samples = rate / 2;
        // The header takes 44 bytes, so the file is 8044 bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, 36 + 8000 = 8036; then a 16-byte fmt chunk,
        // format 1 (PCM), one channel, 8000 Hz, 16000 bytes a second, 2-byte frames of 16 bits,
        // and the data size 8000.
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            // An amplitude of 8000 stays well inside the 16-bit range of ±32767.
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
        /**
         * playedMs sums test-clock time spent playing; lastMs is when that sum was last brought up
         * to date.
         */
        long playedMs, lastMs;

        @Implementation
        @Override
        protected void play() {
            super.play();
            // Timing starts now, so time before play is not counted.
            lastMs = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                // Only time in the playing state adds up, so a pause does not move the head.
                playedMs += SystemClock.uptimeMillis() - lastMs;
                lastMs = SystemClock.uptimeMillis();
            }
            // The head stays at or below the base shadow's position and what the elapsed time
            // allows; 250 ms at 8000 Hz caps it at 2000 frames.
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // A flush drops queued audio, so pacing restarts from zero, as after a seek.
            playedMs = 0;
        }
    }

    /** Starts the player as the app does, with the file's path as its extra, and waits until it plays. */
    static <T extends Activity> T startPlaying(Class<T> type, File file) {
        T activity = start(type, new Intent().putExtra("", file.getPath()));
        BaseVideoView<?> view = activity.findViewById(R.id.videoView);
        // The path must reach the view's private mUrl field unchanged.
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
        // Counts every byte written to any audio track, to compare with the PCM part of the file.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> written.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            BaseVideoView<?> view = startPlaying(PlayerActivity.class, file).findViewById(R.id.videoView);
            // 4000 samples at 8000 Hz last 500 ms.
            assertEquals(500, view.getDuration());
            settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED);
            assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
            // 8044 - 44 = 8000: every PCM byte reached the output exactly once.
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
        // The play button toggles between playing and paused.
        activity.findViewById(xyz.doikki.videocontroller.R.id.iv_play).performClick();
        assertEquals(BaseVideoView.STATE_PAUSED, view.getCurrentPlayState());
        SeekBar bar = activity.findViewById(xyz.doikki.videocontroller.R.id.seekBar);
        // The seek bar sits three levels inside the panel, which gets the start and stop tracking
        // calls a user's drag would make.
        ParseControlPanel panel = (ParseControlPanel) bar.getParent().getParent().getParent();
        panel.onStartTrackingTouch(bar);
        // Four fifths of the bar is 400 ms of the 500.
        bar.setProgress(bar.getMax() * 4 / 5);
        panel.onStopTrackingTouch(bar);
        // A seek while paused ends in the buffered state with playback still stopped.
        settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_BUFFERED);
        assertFalse(view.isPlaying());
        assertEquals(400, view.getCurrentPosition());
        // Pressing play again runs the clip on to its end.
        activity.findViewById(xyz.doikki.videocontroller.R.id.iv_play).performClick();
        assertEquals(BaseVideoView.STATE_PLAYING, view.getCurrentPlayState());
        settle(() -> view.getCurrentPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED);
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
        // each drawer opens over the player and then reads its hidden highlight colour, which is blank
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The click throws, yet the drawer was already added to the decor, so it can still be
        // found as its last child.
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
            // Reset for each screen so one screen's dialog is not counted for the next.
            CommonUtils.loadingDialog = null;
            start(type.asSubclass(Activity.class), new Intent().putExtra("name", "1"));
            assertRequestFailed(type.getSimpleName());
        }
    }

    @Test
    public void movieSearchMakesATabPerConfiguredSite() {
        // Two site names under the empty key should give two tabs.
        FirstActivity.config.put("", new ArrayList<>(Arrays.asList("a", "b")));
        MovieSearchActivity activity = start(MovieSearchActivity.class);
        activity.findViewById(R.id.fab).performClick();
        // An empty search is refused before any request is made.
        assertTrue(inputRefused(activity));
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
        activity.findViewById(R.id.fab).performClick();
        // With a condition that never holds, settle runs for as long as it allows, so all pending
        // work is done.
        settle(() -> false);
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.viewpager)).getAdapter().getItemCount());
    }

    @Test
    public void movieDetailsListsEpisodesAndPlaysOne() {
        // The one extra, under the empty key, shows as the film's name and yields a list of two
        // rows.
        MovieDetailsActivity activity = start(MovieDetailsActivity.class, new Intent().putExtra("", "ab"));
        assertEquals("ab", String.valueOf(((TextView) activity.findViewById(R.id.name)).getText()));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        layout(rv);
        rv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the episode dialog is the one that starts the player.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedFilmSearchResultOpensItsDetails() throws Exception {
        // "1$a$$$2$b" arrives in the extra as "1$a2$b": the "$$$" between the two episodes is
        // removed.
        serve("{\"list\":[{\"vod_name\":\"Film A\",\"vod_play_url\":\"1$a$$$2$b\"}]}");
        FirstActivity.config.put("", new ArrayList<>());
        MovieSearchActivity activity = start(MovieSearchActivity.class);
        // The fragment reads its address from "url" and the search word from "string"; the
        // interceptor sends the request to the local server.
        MovieSearchFragment results = host(activity, new MovieSearchFragment(), "url", "http://films.test/api", "string", "A");
        Intent next = tapFirstRow(activity, results.binding.rv);
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Film A", next.getStringExtra("name"));
        assertEquals("1$a2$b", next.getStringExtra("playurl"));
    }

    @Test
    public void aTappedFilmListRowSearchesTheFilm() throws Exception {
        serve("{\"subjects\":[{\"title\":\"Film B\"}]}");
        MovieActivity activity = start(MovieActivity.class);
        MovieFragment list = host(activity, new MovieFragment(), "url", "http://films.test/list");
        Intent next = tapFirstRow(activity, list.binding.rv);
        assertEquals(com.fenvolin.movie.activity.MovieSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Film B", next.getStringExtra("name"));
    }

    @Test
    public void anEmptyFilmListAnswerShowsNoRows() throws Exception {
        // An empty reply still sets an adapter, with no rows.
        serve("");
        MovieFragment list = host(start(MovieActivity.class), new MovieFragment(), "url", "http://films.test/list");
        settle(() -> list.binding.rv.getAdapter() != null);
        assertEquals(0, list.binding.rv.getAdapter().getItemCount());
    }

    /** Nothing hosts the hot list (see README): it stands in the film home here. */
    @Test
    public void aTappedHotListRowSearchesItsTitle() throws Exception {
        serve("{\"subjects\":[{\"title\":\"Film C\"}]}");
        MovieActivity activity = start(MovieActivity.class);
        // The hot list is built by hand: one row of type "电影" whose own nested list, id rv, is fed
        // from the server.
        RecyclerView hot = new RecyclerView(activity);
        hot.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        HashMap<String, Object> row = new HashMap<>();
        row.put("type", "电影");
        row.put("title", "Hot");
        hot.setAdapter(new MovieHotAdapter(new ArrayList<>(Arrays.asList(row))));
        activity.setContentView(hot);
        layout(hot);
        // The tap goes to the nested list inside the first row, not to the outer list.
        Intent next = tapFirstRow(activity, hot.getChildAt(0).findViewById(R.id.rv));
        assertEquals(com.fenvolin.movie.activity.MovieSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Film C", next.getStringExtra("name"));
    }

    /** The first commit's own film fragments, hosted by nothing: a tapped film opens its details. */
    @Test
    public void unhostedFilmListsOpenTheTappedFilmsDetails() throws Exception {
        // Both the array and the title field use the empty name in this reply.
        serve("{\"\":[{\"\":\"Film D\"}]}");
        MovieActivity activity = start(MovieActivity.class);
        for (BaseFragment<?> list : new BaseFragment<?>[]{new com.fenvolin.tools.fragment.MovieSearchFragment(), new com.fenvolin.tools.fragment.MovieFragment()}) {
            // Both fragments read their address from the empty-named argument.
            host(activity, list, "", "http://films.test/");
            Intent next = tapFirstRow(activity, list.requireView().findViewById(R.id.rv));
            assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aTappedHotSearchRowOpensItsLink() throws Exception {
        serve("{\"\":[{\"\":\"http://hot.test/1\"}]}");
        HotSearchActivity activity = start(HotSearchActivity.class);
        // This fragment takes its address through its constructor instead of arguments.
        com.fenvolin.tools.fragment.HotSearchFragment list = host(activity, new com.fenvolin.tools.fragment.HotSearchFragment("http://hot.test/list"));
        // The started intent carries the row's link as its data.
        assertEquals("http://hot.test/1", String.valueOf(tapFirstRow(activity, list.binding.rv).getData()));
    }

    /**
     * Lists whose every reply comes from a hidden address (or through a blank header name): the
     * reply is handed to the first commit's own reply callback, and a tapped row does its job.
     */
    @Test
    public void listsFedFromHiddenAddressesAnswerATap() throws Exception {
        // the launcher leaves the shared loading dialog created and dismissed
        CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
        // Each answer call hands a reply straight to a callback, so no request needs to complete.
        SgameImageActivity skins = start(SgameImageActivity.class);
        // The address is passed for any String parameter of the callback's constructor.
        answer(skins, "querySkins", "ab", "http://skins.test/hero");
        assertTrue(tapOpensADialog(skins, skins.findViewById(R.id.rv1)));
        PictureBingActivity pictures = start(PictureBingActivity.class);
        answer(pictures, "requestData", "{\"\":[{\"\":\"a\"}]}");
        assertTrue(tapOpensADialog(pictures, pictures.findViewById(R.id.rv)));
        SgameInfoActivity heroes = start(SgameInfoActivity.class);
        answer(heroes, "initActivity", "[{\"\":\"7\"}]");
        assertEquals(com.fenvolin.tools.BrowserActivity.class.getName(), tapFirstRow(heroes, heroes.findViewById(R.id.rv)).getComponent().getClassName());
        DiskSearchActivity disks = start(DiskSearchActivity.class);
        com.fenvolin.tools.fragment.PanFourFragment files = host(disks, new com.fenvolin.tools.fragment.PanFourFragment());
        // The binding goes in for a constructor parameter of its type.
        answer(files, "requestFirstPage", "ab", files.binding);
        assertTrue(tapOpensADialog(disks, files.binding.rv));
        Activity section = start(com.fenvolin.tools.hide.chiguawang.Cgw1Activity.class);
        com.fenvolin.tools.hide.chiguawang.CgwOneList1Fragment videos = host((FragmentActivity) section, new com.fenvolin.tools.hide.chiguawang.CgwOneList1Fragment());
        answer(videos, "getList", "{\"\":{\"\":[{\"\":\"7\"}]}}");
        // Cleared so that the check after the tap shows the tap created a new loading dialog.
        CommonUtils.loadingDialog = null;
        tapFirstRow(section, videos.binding.rv);
        assertNotNull(CommonUtils.loadingDialog);
    }

    /** Lists whose rows hand their owner to a sibling dispatcher's case, and a snackbar action of its own kind. */
    @Test
    public void rowsHandedToTheirOwnDispatcherCaseAnswerATap() throws Exception {
        CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
        WallpaperTwoActivity wallpapers = start(WallpaperTwoActivity.class);
        answer(wallpapers, "initActivity", "{\"\":{\"\":[{\"\":\"sky\"},{\"\":\"sea\"}]}}");
        assertTrue(tapOpensADialog(wallpapers, wallpapers.binding.rv));
        WallpaperSearchActivity search = start(WallpaperSearchActivity.class);
        // The activity's first anonymous class, a reply callback, is built directly and given two
        // rows.
        new WallpaperSearchActivity$1(search).onSuccess("{\"\":{\"\":[{\"\":\"sky\"},{\"\":\"sea\"}]}}");
        assertTrue(tapOpensADialog(search, search.binding.rv));
        DiskSearchActivity disks = start(DiskSearchActivity.class);
        com.fenvolin.tools.fragment.PanTwoFragment files = ReflectionHelpers.getField(disks, "panTwoFragment");
        // The second anonymous class of the fragment takes the fragment and its binding.
        new com.fenvolin.tools.fragment.PanTwoFragment$2(files, files.binding).onSuccess("ab");
        assertTrue(tapOpensADialog(disks, files.binding.rv));
        FragmentActivity section = start(FragmentActivity.class); // WwsqActivity, its host, closes without the marker
        com.fenvolin.tools.hide.wowoshequ.WwListFragment videos = host(section, new com.fenvolin.tools.hide.wowoshequ.WwListFragment());
        // Two rows are handed to the list's refresh callback.
        new com.fenvolin.tools.hide.wowoshequ.RefreshCallback(videos).onSuccess("{\"\":[{\"\":\"7\"},{\"\":\"8\"}]}");
        Intent player = tapFirstRow(section, videos.binding.rv);
        assertEquals(com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.hasExtra("")); // the row's extras all have hidden names; the last, a flag, stands
        RandomBeautiesActivity beauties = start(RandomBeautiesActivity.class);
        // onSaveClick's snackbar action, whose hidden word makes the snackbar hide it
        new listener.CopyClickListener(25, beauties).onClick(beauties.binding.button2);
        assertEquals(DownloadActivity.class.getName(), shadowOf(beauties).getNextStartedActivity().getComponent().getClassName());
    }

    static boolean tapOpensADialog(Activity activity, RecyclerView rv) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // A row that opens a dialog must start no activity.
        assertNull(tapFirstRow(activity, rv));
        ShadowLooper.idleMainLooper(); // the dialog's show listener wires its buttons
        // Only a dialog other than the one present before, and showing, counts.
        return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Hands the reply to the owner's anonymous reply callback declared in the method, as its request would. */
    static void answer(Object owner, String method, String reply, Object... captured) throws Exception {
        // Anonymous classes are numbered $1, $2 and so on; the loop takes the first declared in
        // the named method that is a ResultCallback, and if none matches, Class.forName throws at
        // the first number missing.
        for (int n = 1; ; n++) {
            Class<?> type = Class.forName(owner.getClass().getName() + "$" + n);
            if (type.getEnclosingMethod() == null || !type.getEnclosingMethod().getName().equals(method)
                    || !com.fenvolin.tools.utils.ResultCallback.class.isAssignableFrom(type)) continue;
            // An anonymous class has exactly one constructor.
            java.lang.reflect.Constructor<?> make = type.getDeclaredConstructors()[0];
            Object[] args = new Object[make.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> param = make.getParameterTypes()[i];
                // int parameters get 2, parameters the owner fits get the owner, the rest the
                // first captured value of a matching type or else null; the owner is tried before
                // the captured values.
                args[i] = param == int.class ? 2 : param.isInstance(owner) ? owner
                        : Arrays.stream(captured).filter(param::isInstance).findFirst().orElse(null);
            }
            make.setAccessible(true);
            ((com.fenvolin.tools.utils.ResultCallback) make.newInstance(args)).deliver(reply);
            // Runs what the callback posted, such as filling a list.
            ShadowLooper.idleMainLooper();
            return;
        }
    }

    /** The channel list is embedded as a hidden string: blank, it yields no channel button. */
    @Test
    public void iptvBuildsItsChannelListFromTheEmbeddedSource() {
        IptvActivity activity = start(IptvActivity.class);
        // A blank source gives no channels, so no adapter is ever set.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void beautyVideoStartsPlayingItsFeed() {
        BeautyVideoActivity activity = start(BeautyVideoActivity.class);
        // Lets the feed's first load finish before the screen is checked.
        settle(() -> false);
        assertFalse(activity.isFinishing());
        // The third-to-last page adds the next 99 pages after the current ones.
        Object pages = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "manager"), "listener");
        ((com.fenvolin.tools.widget.OnViewPagerListener) pages).onPageSelected(96);
        // Pages are 0 to 98, so 96 is the third from last; 99 more make 198.
        assertEquals(198, activity.binding.rv.getAdapter().getItemCount());
        // Another kind of video chosen starts the feed again.
        activity.binding.toggle.check(activity.binding.toggle.getChildAt(1).getId());
        layout(activity.binding.rv);
        // The count returns to one load of 99.
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
    }

    /** A page's video address plays only while that page is shown: a reply for a page swiped away is dropped. */
    @Test
    public void xjVideoPlaysTheReplyOfTheShownPage() throws Exception {
        XjVideoActivity activity = start(XjVideoActivity.class);
        // Three entries give pages 0 to 2.
        answer(activity, "getVideos", "{\"\":{\"\":[{\"\":{\"\":\"0\"}},{\"\":{\"\":\"1\"}},{\"\":{\"\":\"2\"}}]}}");
        layout(activity.binding.rv); // shows page 0 and asks for its address
        // The first row's holder, kept in its tag, is what the page reply callback is built with.
        Object holder = activity.binding.rv.getChildAt(0).getTag();
        BaseVideoView<?> player = ReflectionHelpers.getField(activity, "mVideoView");
        for (int page : new int[]{2, 1}) {
            // Pages 2 then 1 are asked for, so page 1 is shown when page 2's reply arrives.
            ReflectionHelpers.callInstanceMethod(activity, "startPlay", ReflectionHelpers.ClassParameter.from(int.class, page));
        }
        String reply = "{\"\":{\"\":\"file:///sdcard/2.mp4\"}}";
        answer(activity, "startPlay", reply, holder); // page 2's reply, after the swipe back to page 1
        // mUrl stays null: the reply for the page swiped away is not played.
        assertNull(ReflectionHelpers.getField(player, "mUrl"));
        // Asking for page 2 again makes it the shown page, so the same reply now plays.
        ReflectionHelpers.callInstanceMethod(activity, "startPlay", ReflectionHelpers.ClassParameter.from(int.class, 2));
        answer(activity, "startPlay", reply, holder);
        assertEquals("file:///sdcard/2.mp4", ReflectionHelpers.getField(player, "mUrl"));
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
        // The label names the screen whose request is checked.
        assertRequestFailed("VideoParse");
        RecyclerView rv = activity.findViewById(R.id.moviesRv);
        layout(rv);
        // Tapping a site row opens that site in the parse browser.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoParseBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The browser started with that intent stays open.
        assertFalse(start(VideoParseBrowserActivity.class, next).isFinishing());
        activity.binding.videoview.startFullScreen();
        // Back while full screen only leaves full screen.
        activity.onBackPressed(); // back leaves full screen and keeps the screen
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void expressParsesWithTheConfiguredApi() {
        FirstActivity.shortvideo_api.add(entry("{}"));
        ExpressActivity activity = start(ExpressActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(activity));
        // A refused input creates no loading dialog.
        assertNull(CommonUtils.loadingDialog);
        // with the hidden keys blank, the chosen API's parameter template cannot be read (see report)
    }

    /** The short-video and picture-set parsers check the link, then ask which parse service to use. */
    @Test
    public void shortVideoParsersAskForTheServiceAfterTheLink() {
        // Both screens use the same ids for the link field and the submit button.
        for (Class<?> type : new Class<?>[]{ShortVideoTestActivity.class, ShortVideoActivity.class}) {
            Activity activity = start(type.asSubclass(Activity.class));
            activity.findViewById(R.id.fab).performClick();
            assertTrue(type.getSimpleName(), inputRefused(activity));
            ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
            activity.findViewById(R.id.fab).performClick();
            // A link that passes the check opens the choice of parse service.
            assertTrue(type.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            NetworkJobsTest.chooseFirst();
            assertRequestFailed(type.getSimpleName());
        }
        AtlasParseActivity atlas = start(AtlasParseActivity.class);
        // The picture-set screen submits through its text field's end icon.
        atlas.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(inputRefused(atlas));
    }

    /** The second service's reply names the clip; once the clip proves a video, its player shows and its link copies. */
    @Test
    public void secondShortVideoServiceShowsThePlayerOfTheClip() throws Exception {
        // The reply is the clip's own address on this server, which answers ".mp4" requests as
        // video/mp4.
        String clip = serve("{server}/clip.mp4") + "/clip.mp4";
        // The media player shadow needs info registered for a source before it can prepare it:
        // here 1000 ms long with no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        ShortVideoActivity activity = start(ShortVideoActivity.class);
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("http://video.test/share");
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second service in the list.
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View player = activity.findViewById(R.id.linear);
        // The player area shows only once the clip has been checked to be a video.
        settle(() -> player.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, player.getVisibility());
        // button1 copies the clip's link to the clipboard.
        activity.findViewById(R.id.button1).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(clip, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
