/*
 * Drives the music home, music search, picture-set parse and express screens under Robolectric,
 * answering requests from a local HttpServer that serves each path from the replies map. setUp
 * resets the app's shared singletons, starts that server and adds an interceptor to ClientHolder's
 * client that records each original URL in asked, then rewrites the request to the local server.
 * The helpers build on each other: serveSongs fills replies and registers playable media,
 * startMusic binds the service and waits for a controller, and searchSongs drives the fab dialog.
 * session() then sends transport commands straight to the session callback, so the tests can check
 * player() and notification().
 */
package com.fenvolin.tools;

import static com.fenvolin.tools.MediaJobsTest.layout;
import static com.fenvolin.tools.NetworkJobsTest.assertRequestFailed;
import static com.fenvolin.tools.NetworkJobsTest.settle;
import static com.fenvolin.tools.NetworkJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.fragment.MusicTwoFragment;
import com.fenvolin.music.fragment.PlayListAllFragment;
import com.fenvolin.music.fragment.PlayListFragment;
import com.fenvolin.music.notification.MusicNotification;
import com.fenvolin.music.notification.MusicService;
import com.fenvolin.music.notification.MusicServiceConnection;
import com.fenvolin.music.notification.PlaylistManager;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.ExpressActivity;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.utils.CommonUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.ClientHolder;
import okhttp3.HttpUrl;

/**
 * The music jobs: the music home's song search, playlists and player service, the music search
 * screen, and the express and picture-set parsers. The music home names plain third-party URLs:
 * the app's client is pointed at a local server that answers by path, so no request leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * Created in each setUp on a free loopback port and stopped in tearDown, so no two tests share
     * a server.
     */
    private HttpServer server;
    /**
     * Maps a request path to its body; a path with no entry gets a 404. Tests fill it before
     * starting an activity so that the first requests already find their answers.
     */
    private final Map<String, String> replies = new HashMap<>();
    /**
     * Holds URLs as the app built them, before the host is rewritten, so wasAsked can match query
     * parts like pn=0&rn=30&all=love. It is locked because the interceptor runs on the client's
     * threads while the test thread reads it.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Set by startMusic; player() reads a field of it, so music tests must call startMusic before
     * using player().
     */
    private MusicService service;

    @Before
    public void setUp() throws Exception {
        // These statics outlive an activity, so each test resets them: no loading dialog, no media
        // browser, and an empty playlist.
        CommonUtils.loadingDialog = null;
        MusicServiceConnection.getInstance().mediaBrowser = null;
        PlaylistManager.getInstance().mediaItems = new ArrayList<>();
        PlaylistManager.getInstance().playlist = null;
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows. For example, an unknown path
            // gives 404 with -1, and an empty reply string gives 200 with -1.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The port is read only after start, and the interceptor captures it for the life of this
        // client.
        int port = server.getAddress().getPort();
        // newBuilder keeps the existing client's settings and only appends this interceptor.
        ClientHolder.setClient(ClientHolder.getClient().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            synchronized (asked) {
                // The URL is recorded before it is rewritten, so tests can match the app's own
                // host and query.
                asked.add(url.toString());
            }
            return chain.proceed(chain.request().newBuilder()
                    .url(url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build());
        }).build());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        // This static list is filled by expressMenuChoosesTheParseApi and would otherwise carry
        // into later tests.
        FirstActivity.shortvideo_api.clear();
    }

    /**
     * Builds an address on the test server, so a reply can name a URL that the app will fetch from
     * here too.
     */
    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Does a substring test against every recorded URL, so a part such as "id=12" matches wherever
     * it appears in the query.
     */
    private boolean wasAsked(String part) {
        synchronized (asked) {
            return asked.stream().anyMatch(url -> url.contains(part));
        }
    }

    /** Starts the music home with its service bound, as Android does once the service is declared. */
    private MusicActivity startMusic() {
        // The service is bound before the activity starts so that the connection made in onCreate
        // finds it.
        service = LaunchScreen.bindMusicService();
        MusicActivity activity = start(MusicActivity.class);
        // Waits for the controller; without it, playback taps and the session helpers have nothing
        // to act on.
        settle(() -> MusicServiceConnection.getInstance().mediaController != null);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MusicActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or fails with the type's name when none
        // is attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String rowName(RecyclerView rv, int row) {
        // Lays the list out first so child views exist; row counts laid-out children, not adapter
        // positions.
        layout(rv);
        return String.valueOf(((TextView) rv.getChildAt(row).findViewById(R.id.name)).getText());
    }

    /** The fab's search dialog, refusing an empty key, then searching the key in the song tab. */
    private RecyclerView searchSongs(MusicActivity activity, String key) {
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first press has an empty key, so the dialog must stay open with its error shown; the
        // same dialog then takes the key.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).isErrorEnabled());
        ((TextView) dialog.findViewById(R.id.textInputEditText)).setText(key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Search results always land in musicListFragment's list, and the adapter is set only once
        // the reply is parsed.
        RecyclerView rv = activity.musicListFragment.binding.rv;
        settle(() -> rv.getAdapter() != null);
        return rv;
    }

    /** Songs as the search answers them; the stream prefix is hidden, so each id is the whole stream address. */
    private void serveSongs(File a, File b) {
        // Both pages of a search use the path /r.s, so each page answers the same two songs.
        // Loading the next page takes the count from 2 to 4.
        replies.put("/r.s", "{\"abslist\":[{\"SONGNAME\":\"Song A\",\"ARTIST\":\"Singer A\",\"MUSICRID\":\"MUSIC_" + local("/stream/a")
                + "\"},{\"SONGNAME\":\"Song B\",\"ARTIST\":\"Singer B\",\"MUSICRID\":\"MUSIC_" + local("/stream/b") + "\"}]}");
        // A stream address answers with the temp file's path, and the tests expect that path to
        // become the player's data source.
        replies.put("/stream/a", a.getPath());
        replies.put("/stream/b", b.getPath());
        // Registers a 60000 ms duration and no preparation delay, so ShadowMediaPlayer can prepare
        // these two sources.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private ShadowMediaPlayer player() {
        // Reads the service's private MediaPlayer by reflection so its shadow's state and data
        // source can be checked.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(service, "player"));
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification posted with id 1, or null if none is posted.
        return shadowOf(manager).getNotification(1);
    }

    /**
     * Robolectric's MediaController passes no transport command on to the session: the test hands
     * each command to the session's callback, as the system's session service does.
     */
    private static MediaSessionCompat.Callback session() {
        // Reaches into MediaSessionCompat's implementation to get the callback that the app
        // registered.
        Object impl = ReflectionHelpers.getField(MusicNotification.getInstance().mediaSession, "mImpl");
        return ReflectionHelpers.callInstanceMethod(impl, "getCallback");
    }

    private static String playingTitle() {
        // Uses the title shown in the notification as the name of the song now playing.
        return String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** Searches, taps the second song and plays it. */
    private void playSecondSong(File a, File b) {
        serveSongs(a, b);
        RecyclerView rv = searchSongs(startMusic(), "love");
        layout(rv);
        // Child 1 is Song B, so the playlist's current index must become 1.
        rv.getChildAt(1).performClick();
        assertEquals(1, PlaylistManager.getInstance().currentIndex);
        // A tap only selects the song; onPlay starts it, and settle waits for the player to
        // prepare and start.
        session().onPlay();
        settle(() -> player().getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void songSearchListsTheAnsweredSongsAndLoadsTheNextPage() {
        serveSongs(new File("songa.mp3"), new File("songb.mp3"));
        MusicActivity activity = startMusic();
        RecyclerView rv = searchSongs(activity, "love");
        // The first page asks pn=0 with 30 rows for the key.
        assertTrue(wasAsked("pn=0&rn=30&all=love"));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Song B", rowName(rv, 1));
        // Loading more should ask pn=1, and the same reply appends two more songs.
        activity.musicListFragment.binding.srl.autoLoadMore();
        settle(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(wasAsked("pn=1&rn=30&all=love"));
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void aTappedSongPlaysItsStreamInTheServiceWithANotification() throws Exception {
        File b = File.createTempFile("songb", ".mp3");
        playSecondSong(File.createTempFile("songa", ".mp3"), b);
        assertTrue(wasAsked("/stream/b"));
        assertEquals(DataSource.toDataSource(b.getPath()), player().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertEquals("Song B", playingTitle());
        // The notification is marked ongoing while the song plays.
        assertTrue((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void theSessionPausesResumesAndSkipsTheSong() throws Exception {
        File a = File.createTempFile("songa", ".mp3");
        playSecondSong(a, File.createTempFile("songb", ".mp3"));
        session().onPause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
        // Pausing clears the ongoing flag, so the notification can be dismissed.
        assertEquals(0, notification().flags & Notification.FLAG_ONGOING_EVENT);
        session().onPlay();
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        // Song B is at index 1 of two songs, so skipping to next moves to Song A at index 0.
        session().onSkipToNext();
        settle(() -> DataSource.toDataSource(a.getPath()).equals(player().getDataSource())
                && player().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertEquals("Song A", playingTitle());
    }

    @Test
    public void playlistTagsOpenTheirPlaylistsAndAPlaylistListsItsSongs() {
        // The first tag group is empty, and the second holds the tags shown, so Tag B is child 1
        // of the tag list.
        replies.put("/api/pc/classify/playlist/getTagList", "{\"data\":[{\"data\":[]},{\"data\":[{\"id\":\"11\",\"name\":\"Tag A\"},{\"id\":\"12\",\"name\":\"Tag B\"}]}]}");
        replies.put("/api/pc/classify/playlist/getTagPlayList", "{\"data\":{\"data\":[{\"id\":\"77\",\"name\":\"List X\",\"listencnt\":\"5\"}]}}");
        replies.put("/list.s", "{\"data\":{\"musiclist\":[{\"name\":\"Song C\",\"artist\":\"Singer C\",\"rid\":\"3\"}]}}");
        MusicActivity activity = startMusic();
        // Page 2 of the home pager holds the playlist tags.
        activity.getBinding().viewPager.setCurrentItem(2, false);
        PlayListAllFragment all = fragment(activity, PlayListAllFragment.class);
        settle(() -> all.binding.flRv.getAdapter() != null);
        layout(all.binding.flRv);
        assertEquals("Tag B", String.valueOf(((TextView) all.binding.flRv.getChildAt(1).findViewById(R.id.text)).getText()));
        all.binding.flRv.getChildAt(1).performClick();
        // Tapping Tag B asks for its playlists by id and switches the inner pager to its page,
        // position 1.
        settle(() -> wasAsked("id=12"));
        assertEquals(1, all.binding.viewPager.getCurrentItem());
        // Each playlist page carries its tag id as the "id" argument, which picks out Tag B's
        // page.
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayListFragment && "12".equals(f.getArguments().getString("id"))).findFirst().get();
        RecyclerView rv = page.requireView().findViewById(R.id.rv);
        settle(() -> rv.getAdapter() != null);
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.srl)).autoLoadMore();
        settle(() -> rv.getAdapter().getItemCount() == 2);
        // The first load asked the first page, so this load-more asks pn=2. Each page answers one
        // playlist, so there are 2 rows in all.
        assertTrue(wasAsked("pn=2&rn=30&id=12"));
        layout(rv);
        // Tapping a playlist loads its songs by id into the song tab and moves the home pager back
        // to 0.
        rv.getChildAt(0).performClick();
        RecyclerView songs = activity.musicListFragment.binding.rv;
        settle(() -> songs.getAdapter() != null);
        assertTrue(wasAsked("id=77"));
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
        assertEquals("Song C", rowName(songs, 0));
    }

    @Test
    public void recommendedPlaylistsAndChartsFillTheHomeTab() {
        replies.put("/api/pc/classify/playlist/getRcmPlayList", "{\"data\":{\"data\":[{\"id\":\"90\",\"name\":\"Rec\",\"listencnt\":\"3\"}]}}");
        replies.put("/api/pc/bang/list", "{\"child\":[{\"child\":[{\"name\":\"Chart 1\"}]}]}");
        replies.put("/list.s", "{\"data\":{\"musiclist\":[{\"name\":\"Song R\",\"artist\":\"Singer R\",\"rid\":\"4\"}]}}");
        MusicActivity activity = startMusic();
        RecyclerView grid = fragment(activity, MusicTwoFragment.class).binding.rv;
        settle(() -> grid.getAdapter() != null);
        // Two grid items: the chart row at position 0, then the one recommended playlist.
        assertEquals(2, grid.getAdapter().getItemCount());
        layout(grid);
        // The first grid item holds its own list of charts, one per chart in the reply's nested
        // child array.
        RecyclerView charts = grid.getChildAt(0).findViewById(R.id.rv);
        settle(() -> charts.getAdapter() != null);
        assertEquals(1, charts.getAdapter().getItemCount());
        assertEquals("Rec", String.valueOf(((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText()));
        grid.getChildAt(1).performClick();
        RecyclerView songs = activity.musicListFragment.binding.rv;
        settle(() -> songs.getAdapter() != null);
        assertTrue(wasAsked("id=90"));
        assertEquals("Song R", rowName(songs, 0));
    }

    /** Error replies to the recommended playlists and to a tag's playlists leave their lists empty. */
    @Test
    public void errorRepliesLeaveThePlaylistGridsEmpty() {
        // The body carries code 500 with HTTP 200, so the request succeeds at the HTTP level and
        // the app must reject it by content.
        replies.put("/api/pc/classify/playlist/getRcmPlayList", "{\"code\":500}");
        replies.put("/api/pc/classify/playlist/getTagList", "{\"data\":[{\"data\":[]},{\"data\":[{\"id\":\"11\",\"name\":\"Tag A\"}]}]}");
        replies.put("/api/pc/classify/playlist/getTagPlayList", "{\"code\":500}");
        MusicActivity activity = startMusic();
        // The grid is checked only after the request was made and the loading dialog is gone, so a
        // null adapter means it was never set.
        settle(() -> wasAsked("getRcmPlayList") && NetworkJobsTest.loadingGone());
        assertNull(fragment(activity, MusicTwoFragment.class).binding.rv.getAdapter());
        activity.getBinding().viewPager.setCurrentItem(2, false);
        settle(() -> wasAsked("getTagPlayList"));
        PlayListFragment page = fragment(activity, PlayListFragment.class);
        // Waits for the refresh layout to settle before checking that no adapter was set.
        settle(() -> page.binding.srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertNull(page.binding.rv.getAdapter());
    }

    /** A chart's song plays through the service, and skipping plays the chart's next song. */
    @Test
    public void aChartSongPlaysAndSkipMovesOnInTheChart() throws Exception {
        File a = File.createTempFile("songa", ".mp3"), b = File.createTempFile("songb", ".mp3");
        serveSongs(a, b);
        // Chart songs use "id" rather than MUSICRID; each id here is the song's full stream
        // address on the test server.
        replies.put("/ksong.s", "{\"musiclist\":[{\"name\":\"Song A\",\"artist\":\"Singer A\",\"id\":\"" + local("/stream/a")
                + "\"},{\"name\":\"Song B\",\"artist\":\"Singer B\",\"id\":\"" + local("/stream/b") + "\"}]}");
        MusicActivity activity = startMusic();
        // The chart rows' own handler (CallbackDispatcher case 8) opens a chart this way.
        activity.musicListFragment.getBangList("16");
        RecyclerView songs = activity.musicListFragment.binding.rv;
        settle(() -> wasAsked("id=16") && songs.getAdapter() != null);
        layout(songs);
        songs.getChildAt(0).performClick();
        session().onPlay();
        settle(() -> player().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("Song A", playingTitle());
        session().onSkipToNext();
        // Song A is at index 0, so skipping to next plays Song B at index 1.
        settle(() -> DataSource.toDataSource(b.getPath()).equals(player().getDataSource()));
        assertEquals("Song B", playingTitle());
    }

    /** Its hot-word and search addresses are hidden: both fail, and the first failure opens the search dialog. */
    @Test
    public void musicSearchAsksForAKeywordAndItsSearchFails() {
        MusicSearchActivity activity = start(MusicSearchActivity.class);
        settle(NetworkJobsTest::loadingGone);
        // The first failed request leaves this search dialog showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).isErrorEnabled());
        ((TextView) dialog.findViewById(R.id.textInputEditText)).setText("love");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A non-empty key closes the dialog and shows the loading dialog while the search runs.
        assertFalse(dialog.isShowing());
        assertTrue(CommonUtils.loadingDialog.isShowing());
        assertRequestFailed("MusicSearch");
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
        // A song link that the player refuses takes the loading dialog down.
        ShadowMediaPlayer.addException(DataSource.toDataSource("bad"), new java.io.IOException());
        CommonUtils.showLoadingDialog(activity);
        new com.fenvolin.tools.activity.MusicPrepareCallback(activity).onSuccess("bad");
        assertFalse(CommonUtils.loadingDialog.isShowing());
    }

    @Test
    public void atlasParseSendsTheLinkToEitherServiceAndReportsTheFailure() {
        // Choices 0 and 1 pick the two parse services, and each runs against a fresh activity.
        for (int choice = 0; choice < 2; choice++) {
            AtlasParseActivity activity = start(AtlasParseActivity.class);
            ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
            activity.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().setItemChecked(choice, true);
            // Toasts are reset on each pass, so each choice must show exactly one toast.
            ShadowToast.reset();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertRequestFailed("AtlasParse " + choice);
            assertEquals(1, ShadowToast.shownToastCount());
            // A failed parse adds no items.
            assertEquals(0, activity.adapter.getItemCount());
        }
    }

    @Test
    public void expressMenuChoosesTheParseApi() {
        // Two entries, so the menu's dialog lists two parse APIs.
        FirstActivity.shortvideo_api.add(LibraryStandInsTest.entry("a"));
        FirstActivity.shortvideo_api.add(LibraryStandInsTest.entry("b"));
        ExpressActivity activity = start(ExpressActivity.class);
        shadowOf(activity).clickMenuItem(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing an API shows one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(activity).clickMenuItem(0);
        // Opening the menu again shows the earlier choice still checked.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }
}
