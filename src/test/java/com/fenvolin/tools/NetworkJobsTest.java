/*
 * Robolectric tests that open each network screen, drive its input and trigger, and check that a
 * request starts and then fails without leaving the screen stuck. A request counts as started when
 * the static CommonUtils.loadingDialog becomes non-null, and as ended when that dialog is no
 * longer showing. settle pumps the main looper while request threads post back, so it must follow
 * any action whose result arrives later. Pull-to-refresh screens are checked by walking the view
 * tree for SmartRefreshLayout instances and waiting for each one to return to the None state.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.adapter.HistoryAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The network jobs: each screen started by its class, its input check, its request to the blank URL and its failure path. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    /**
     * Runs before every test, so each test starts with no shared loading dialog and any dialog
     * seen later was created during that test.
     */
    @Before
    public void reset() {
        // The field is static and shared by every screen and test, so a dialog left over from an
        // earlier test would make the null checks below pass or fail for the wrong reason.
        CommonUtils.loadingDialog = null;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and any request it
     * makes on opening exist before the caller looks.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Same as the two-argument start, but without an intent for screens that read no extras.
     */
    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Runs the main looper (and lets request threads post back) until done holds, at most 10 s. */
    static void settle(BooleanSupplier done) {
        // Stops as soon as done holds; otherwise it runs 200 rounds, and 200 rounds of 50 ms of
        // looper time are the 10 s limit. A supplier that is always false, as in settle(() ->
        // false), always runs all 200 rounds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // This advances the looper clock and runs the main-thread work that is due. The real
            // 10 ms sleep below gives request threads time to post their replies, so 200 rounds
            // wait at least 2 s of wall time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs once more after the loop, even when done already held, so posts delayed up to 3 s
        // after the condition (animations, dismiss callbacks) run before the caller asserts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * A null dialog counts as not gone, so settle keeps waiting until a request has at least
     * created the dialog.
     */
    static boolean loadingGone() {
        return CommonUtils.loadingDialog != null && !CommonUtils.loadingDialog.isShowing();
    }

    /** The request went out behind the loading dialog and its failure callback took the dialog down. */
    static void assertRequestFailed(String job) {
        // Checked first because the later isShowing call would throw on a null dialog.
        assertNotNull(job + ": no request sent", CommonUtils.loadingDialog);
        settle(NetworkJobsTest::loadingGone);
        assertFalse(job + ": loading dialog still up", CommonUtils.loadingDialog.isShowing());
    }

    /**
     * A trigger of 0 is a sentinel for the keyboard search action on the text field; any other
     * value is the id of a view to click.
     */
    static void trigger(Activity activity, int trigger) {
        TextView input = activity.findViewById(R.id.textInputEditText);
        // onEditorAction hands the action to the field's OnEditorActionListener as the keyboard
        // would.
        if (trigger == 0) {
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(trigger).performClick();
        }
    }

    /** Confirms the latest choice dialog with its first item checked. */
    static void chooseFirst() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive click posts, which starts the request, before the caller
        // checks for the loading dialog.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Screens show refusal in one of two ways, a toast or an error on the TextInputLayout, so
     * either one counts.
     */
    static boolean inputRefused(Activity activity) {
        TextInputLayout layout = activity.findViewById(R.id.textInputLayout);
        // && binds tighter than ||, so the null check guards only the layout branch. The toast
        // count accumulates, so callers that check several screens reset ShadowToast between them.
        return ShadowToast.shownToastCount() > 0 || layout != null && layout.isErrorEnabled();
    }

    /**
     * Depth-first walk that adds the view itself before its children, so a SmartRefreshLayout
     * nested inside another one is collected too; it returns the same list it was given.
     */
    static List<SmartRefreshLayout> refreshLayouts(View view, List<SmartRefreshLayout> into) {
        if (view instanceof SmartRefreshLayout) into.add((SmartRefreshLayout) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) refreshLayouts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * True only when every collected layout is in RefreshState.None. With no layouts it is
     * trivially true, so callers that need lists assert that the list is not empty.
     */
    static boolean refreshesDone(Activity activity) {
        for (SmartRefreshLayout srl : refreshLayouts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (srl.getState() != RefreshState.None) return false;
        }
        return true;
    }

    /** Search screens: the trigger is a button id, or 0 for the keyboard's search action. */
    static final Object[][] SEARCHES = {
            {LrcSearchActivity.class, R.id.button2}, {PhoneAttributionActivity.class, R.id.button1},
            {IdCardActivity.class, R.id.button2}, {DictionaryActivity.class, R.id.fab},
            {IdiomActivity.class, R.id.fab}, {QqBindActivity.class, R.id.fab},
            {TranslationActivity.class, R.id.fab}, {BilibiliCoverActivity.class, R.id.button1},
            {WechatCoverActivity.class, R.id.button1}, {WebCodeActivity.class, R.id.fab},
            {AppSearchActivity.class, R.id.fab},
            {AbbreviationActivity.class, 0}, {RubbishActivity.class, 0}, {IconSearchActivity.class, 0},
            {StickerSearchActivity.class, 0}, {WallpaperSearchActivity.class, 0}, {LanzouUrlActivity.class, 0},
    };

    /**
     * Each row runs the same path: trigger with the field empty, expect refusal and no request,
     * then fill in "1", trigger again and expect a request that fails.
     */
    @Test
    public void searchScreensRefuseEmptyInputThenFailOnTheBlankUrl() {
        for (Object[] row : SEARCHES) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            String job = type.getSimpleName();
            // Resets the shared dialog and the toasts for every row, because both are static and
            // would otherwise carry over from the previous screen.
            CommonUtils.loadingDialog = null;
            ShadowToast.reset();
            Activity activity = start(type);
            // The Integer in the row unboxes to the int trigger; 0 selects the keyboard action.
            trigger(activity, (Integer) row[1]);
            assertNull(job + ": sent a request for empty input", CommonUtils.loadingDialog);
            assertTrue(job + ": empty input not refused", inputRefused(activity));
            ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
            trigger(activity, (Integer) row[1]);
            if (CommonUtils.loadingDialog == null) chooseFirst(); // a screen that first asks which kind to search
            assertRequestFailed(job);
        }
    }

    /** The end icon of the text field shows, and a tap pastes the clipboard into the field. */
    @Test
    public void endIconPastesTheClipboard() {
        // Each screen has a text field with an end icon that pastes; video parsing needs the movie
        // API list to be non-empty.
        Class<?>[] screens = {TranslationActivity.class, RubbishActivity.class, ExpressActivity.class,
                ShortVideoActivity.class, ShortVideoTestActivity.class, VideoParseActivity.class};
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        FirstActivity.movies_api.add(new HashMap<>()); // the start-up config's parse API, which video parsing reads
        try {
            for (Class<?> type : screens) {
                // Each screen starts with a created but unshown loading dialog, the state the
                // screens expect to find.
                CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
                // The clip text is unique per screen, so a paste that kept the text of an earlier
                // screen would fail the equality check.
                clipboard.setPrimaryClip(ClipData.newPlainText("", "https://v.example/" + type.getSimpleName()));
                Activity activity = start(type.asSubclass(Activity.class));
                View icon = activity.findViewById(com.google.android.material.R.id.text_input_end_icon);
                assertTrue(type.getSimpleName(), icon.isShown());
                icon.performClick();
                assertEquals("https://v.example/" + type.getSimpleName(),
                        String.valueOf(((TextView) activity.findViewById(R.id.textInputEditText)).getText()));
            }
        } finally {
            // Runs in finally so the static API list is empty again for other tests even if an
            // assertion fails.
            FirstActivity.movies_api.clear();
        }
    }

    /** Lists the code gives no layout manager draw the rows of an answer. */
    @Test
    public void answeredListsDrawTheirRows() {
        // Pre-created so the screens, which open with an extra and fetch at once, find the shared
        // dialog in place.
        CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
        AvatarOneActivity avatars = start(AvatarOneActivity.class, new Intent().putExtra("", "1"));
        // Calls the screen's callback onSuccess directly with a reply holding two entries, without
        // going over the network; each list should then draw two rows.
        new AvatarOneActivity$1(avatars).onSuccess("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
        SgameQueryActivity heroes = start(SgameQueryActivity.class, new Intent().putExtra("", "1"));
        new SgameQueryActivity$1(heroes).onSuccess("[{\"\":\"a\"},{\"\":\"b\"}]");
        AppSearchActivity apps = start(AppSearchActivity.class);
        new AppSearchActivity$1(apps).onSuccess("{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}");
        // Runs the posted layout passes so the RecyclerViews attach their row views before the
        // children are counted.
        ShadowLooper.idleMainLooper();
        // getChildCount counts the row views attached to each list, so 2 means both entries were
        // laid out.
        for (RecyclerView list : new RecyclerView[]{avatars.binding.rv, heroes.binding.rv, apps.binding.rv}) {
            assertEquals(2, list.getChildCount());
        }
    }

    @Test
    public void aTappedAvatarOpensItsPictureLink() throws Exception {
        // The avatar screen fetches on start and uses the shared dialog, so the dialog is created
        // first.
        CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
        AvatarTwoActivity avatars = start(AvatarTwoActivity.class, new Intent().putExtra("", "1"));
        // The callback class is looked up by name and its (activity, int) constructor is called by
        // reflection with 2. setAccessible lets the test call that constructor whatever its access
        // level.
        Constructor<?> answer = Class.forName(AvatarTwoActivity.class.getName() + "$1")
                .getDeclaredConstructor(AvatarTwoActivity.class, int.class);
        // Without this, newInstance can throw IllegalAccessException when the constructor is not
        // public.
        answer.setAccessible(true);
        ((ResultCallback) answer.newInstance(avatars, 2)).onSuccess("{\"\":{\"\":[{\"\":\"http://127.0.0.1/a.png\"}]}}");
        // Lets the adapter lay out the single row so that getChildAt(0) returns a view.
        ShadowLooper.idleMainLooper();
        // Tapping the row should start AvatarNetworkActivity with the picture URL as its extra,
        // read from the started intent below.
        avatars.binding.rv.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them, so the test passes this
        // intent on to the next screen itself.
        Intent next = shadowOf(avatars).getNextStartedActivity();
        assertEquals(AvatarNetworkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.png", next.getStringExtra(""));
        // its page downloads the picture into the download folder under the link's file name
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // The picture page is started with the very intent the tap produced, so it gets the same
        // URL.
        AvatarNetworkActivity picture = start(AvatarNetworkActivity.class, next);
        picture.binding.fab.performClick();
        // Aria keeps its download tasks keyed by URL, so this fetches the task the fab click
        // created for the picture link.
        DownloadEntity task = Aria.download(picture).getFirstDownloadEntity("http://127.0.0.1/a.png");
        // The file name a.png is the last segment of the URL, and the folder is the Download
        // directory made above.
        assertTrue(task.getFilePath(), task.getFilePath().endsWith("/Download/a.png"));
    }

    @Test
    public void failedLookupShowsTheErrorInAConfirmDialog() {
        // This screen is started with no shared dialog, so the non-null check in
        // assertRequestFailed shows that the click sent the request.
        IdCardActivity activity = start(IdCardActivity.class);
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("11010519491231002X");
        // The field holds a filled-in number, so the click gets past the input check and sends the
        // request.
        activity.findViewById(R.id.button2).performClick();
        assertRequestFailed("IdCard");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog text starts with the exception's class name, which shows the failure's
        // exception is what gets displayed.
        assertTrue(String.valueOf(message.getText()).startsWith(IllegalArgumentException.class.getName()));
        // A failed lookup writes nothing into the result view.
        assertEquals("", String.valueOf(((TextView) activity.findViewById(R.id.textview)).getText()));
    }

    /** Screens that fetch when they open, behind the loading dialog. */
    @Test
    public void screensThatLoadOnStartDropTheLoadingDialogOnFailure() {
        Class<?>[] screens = {BrainsActivity.class, HistoryActivity.class, NewsActivity.class, LanzouAppActivity.class,
                AppDetailsActivity.class, WallpaperOneActivity.class, WallpaperTwoActivity.class, AvatarOneActivity.class,
                AvatarTwoActivity.class, AvatarDetailsActivity.class, SgameInfoActivity.class, SgameQueryActivity.class,
                RandomBeautiesActivity.class, BuyerWelfareActivity.class, DayReadActivity.class};
        for (Class<?> type : screens) {
            // Cleared per screen so the non-null check in assertRequestFailed sees a dialog made
            // by this screen's own fetch on opening.
            CommonUtils.loadingDialog = null;
            Activity activity = start(type.asSubclass(Activity.class), new Intent().putExtra("", "1"));
            assertRequestFailed(type.getSimpleName());
            if (activity instanceof NewsActivity) { // nothing loaded: its download item announces no download
                android.view.ViewGroup root = (android.view.ViewGroup) ((NewsActivity) activity).binding.getRoot();
                int children = root.getChildCount();
                // Clicks the first options-menu item, which with nothing loaded should not add any
                // view to the layout.
                shadowOf(activity).clickMenuItem(0);
                ShadowLooper.idleMainLooper();
                // An unchanged child count of the binding root shows that no view, such as a
                // progress row, was added.
                assertEquals(children, root.getChildCount());
            }
        }
    }

    /** History: a row rebound before its picture arrives does not get that picture. */
    @Test
    public void historyRowReboundBeforeItsPictureArrivesKeepsItOut() throws Exception {
        // Writes a real 2x2 PNG so the first row has a picture that can load; the second row
        // points at a path with .gone appended, which does not exist.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "h.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both maps use the same key, differing only in the path they hold.
        HashMap<String, Object> shown = new HashMap<>(), missing = new HashMap<>();
        shown.put("", file.getPath());
        missing.put("", file.getPath() + ".gone");
        // The list is wrapped in an ArrayList because List.of gives an immutable list.
        HistoryAdapter adapter = new HistoryAdapter(new ArrayList<>(List.of(shown, missing)));
        // The parent FrameLayout takes a started HistoryActivity as its context, so the row
        // inflates with a real activity theme.
        BaseAdapter.BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(start(HistoryActivity.class)), 0);
        adapter.onBindViewHolder(row, 0);
        // Rebinds the same holder to the missing picture before the first load finishes; the
        // earlier load must not land in this row.
        adapter.onBindViewHolder(row, 1);
        ImageView image = row.itemView.findViewById(R.id.image);
        // Waits until a drawable appears or the full 10 s pass, so a late load of the first
        // picture would still be seen.
        settle(() -> image.getDrawable() != null);
        // Null after the wait means neither the stale picture nor anything for the missing file
        // was set.
        assertNull(image.getDrawable());
    }

    /** Screens whose lists pull to refresh: the failed request finishes the refresh. */
    @Test
    public void refreshingListsFinishTheRefreshOnFailure() {
        Class<?>[] screens = {PictureBingActivity.class, SgameImageActivity.class, HotSearchActivity.class, AvatarActivity.class};
        for (Class<?> type : screens) {
            // the launcher leaves the shared loading dialog created and dismissed
            CommonUtils.loadingDialog = new AlertDialog.Builder(RuntimeEnvironment.getApplication()).create();
            Activity activity = start(type.asSubclass(Activity.class));
            // Collects every refresh layout in the window, including those inside fragments and
            // pagers.
            List<SmartRefreshLayout> lists = refreshLayouts(activity.getWindow().getDecorView(), new ArrayList<>());
            // Guards against refreshesDone passing trivially on a screen with no layouts.
            assertFalse(type.getSimpleName(), lists.isEmpty());
            // the user pulls each list down; a refresh that nothing finishes stays in Refreshing
            for (SmartRefreshLayout srl : lists) assertTrue(type.getSimpleName(), srl.autoRefresh());
            // Waits until every layout is back in None, which takes the failure callback ending
            // each refresh.
            settle(() -> refreshesDone(activity));
            assertTrue(type.getSimpleName() + ": refresh not finished", refreshesDone(activity));
        }
    }

    @Test
    public void diskSearchRefreshesItsThreeTabsAndEachFinishes() {
        DiskSearchActivity activity = start(DiskSearchActivity.class);
        // Clicking the fab with an empty field must be refused before any search runs.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(activity));
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
        activity.findViewById(R.id.fab).performClick();
        // The search refreshes every tab, and settle waits until all of them are back in None.
        settle(() -> refreshesDone(activity));
        // Exactly three refresh layouts, one per tab, are expected after the search.
        assertEquals(3, refreshLayouts(activity.getWindow().getDecorView(), new ArrayList<>()).size());
        assertTrue(refreshesDone(activity));
    }

    @Test
    public void panAndApkSearchesOpenTheirResultPages() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<PanActivity> panScreen = Robolectric.buildActivity(PanActivity.class).setup();
        PanActivity pan = panScreen.get();
        pan.findViewById(R.id.fab).performClick();
        assertTrue(inputRefused(pan));
        ((TextView) pan.findViewById(R.id.textInputEditText)).setText("1");
        pan.findViewById(R.id.fab).performClick();
        // Runs the full 10 s so the search's request fails and its result fragment settles.
        settle(() -> false);
        BaseFragment<?> results = (BaseFragment<?>) pan.getSupportFragmentManager().findFragmentById(R.id.layout);
        // Its view made again (detached, attached): the binding still drives the view shown.
        pan.getSupportFragmentManager().beginTransaction().detach(results).commitNow();
        pan.getSupportFragmentManager().beginTransaction().attach(results).commitNow();
        // assertSame compares instances, so a binding still holding the old view would fail here.
        assertSame(results.binding.getRoot(), results.getView());
        // The latest dialog is kept so a new dialog from the reply shows up as a different
        // instance.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        MediaJobsTest.answer(results, "refreshData", "reply", results.binding);
        assertSame(before, ShadowDialog.getLatestDialog()); // no dialog of the raw reply
        // recreate destroys the activity and builds a new one from its saved state, restoring the
        // fragment in R.id.layout.
        panScreen.recreate(); // the restored page searches the same words
        // The restored fragment's field string holds the search words "1", read by reflection
        // because the test has no accessor for it.
        assertEquals("1", ReflectionHelpers.getField(panScreen.get().getSupportFragmentManager().findFragmentById(R.id.layout), "string"));

        ActivityController<ApkActivity> apkScreen = Robolectric.buildActivity(ApkActivity.class).setup();
        ApkActivity apk = apkScreen.get();
        ((TextView) apk.findViewById(R.id.textInputEditText)).setText("1");
        apk.findViewById(R.id.fab).performClick();
        settle(() -> false);
        // After the search the pager holds four pages.
        assertEquals(4, ((ViewPager2) apk.findViewById(R.id.viewpager)).getAdapter().getItemCount());
        com.fenvolin.tools.fragment.AppListFragment apps = (com.fenvolin.tools.fragment.AppListFragment) apk.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fenvolin.tools.fragment.AppListFragment).findFirst().get();
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, apps.binding.srl.getState()); // its failed refresh ended
        // Asks for a page beyond the first with no delay; its failure must also return the layout
        // to None.
        apps.binding.srl.autoLoadMore(0); // with no page loaded, loading more ends too
        settle(() -> false);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, apps.binding.srl.getState());
        // Recreating the screen after the failed searches must not throw.
        apkScreen.recreate();
    }

    @Test
    public void gameSearchLoadsItsPageAndGameBrowserOpensTheGame() {
        GameSearchActivity search = start(GameSearchActivity.class);
        // Keyboard search with an empty field, which must be refused.
        trigger(search, 0);
        assertTrue(inputRefused(search));
        ((TextView) search.findViewById(R.id.textInputEditText)).setText("1");
        trigger(search, 0);
        // A non-null dialog shows that the second search sent a request.
        assertNotNull(CommonUtils.loadingDialog);
        // Opens a local asset page so the browser starts without network; it must not finish
        // itself on start.
        GameBrowserActivity browser = start(GameBrowserActivity.class, new Intent().putExtra("", "file:///android_asset/x.html"));
        assertFalse(browser.isFinishing());
    }

    @Test
    public void webPagesAndPictureScreensStart() {
        Class<?>[] screens = {PanWebActivity.class, SearchPictureActivity.class, PictureUrlActivity.class, IconMakerActivity.class,
                AvatarNetworkActivity.class, AvatarMakeActivity.class, LanzouActivity.class, SniffActivity.class};
        for (Class<?> type : screens) {
            // Each screen gets a local file path as its extra so it starts without a network
            // address.
            Activity activity = start(type.asSubclass(Activity.class), new Intent().putExtra("", "file:///sdcard/a.png"));
            settle(() -> false);
            assertFalse(type.getSimpleName(), activity.isFinishing());
        }
        // Turned or brought back from the background, the screens of pages come back.
        for (Class<?> type : new Class<?>[]{SniffActivity.class, ImageActivity.class, HotSearchActivity.class, AvatarActivity.class}) {
            // setup followed by recreate runs a full destroy and rebuild from saved state, which
            // must not throw.
            Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().recreate();
        }
        SearchPictureActivity search = start(SearchPictureActivity.class);
        // Calls the listener directly on the root view with 2; the next assertion expects
        // DownloadActivity to start.
        new NoOpClickListener(2).onClick(search.binding.getRoot()); // the picture search's snackbar action
        assertEquals(DownloadActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Placard: the image comes from Glide; a failed load leaves the image empty and takes the loading dialog down. */
    @Test
    public void placardAsksGlideForTheImage() {
        PlacardActivity activity = start(PlacardActivity.class);
        // Clicking with an empty field must be refused and, per the next assertion, create no
        // dialog.
        activity.findViewById(R.id.button1).performClick();
        assertTrue(inputRefused(activity));
        assertNull(CommonUtils.loadingDialog);
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText("1");
        activity.findViewById(R.id.button1).performClick();
        // Runs the full wait so the image load can fail and its callback can run.
        settle(() -> false);
        assertNotNull(CommonUtils.loadingDialog);
        // The dialog exists, so a load was started, and it is down, so the failure was handled.
        assertFalse(CommonUtils.loadingDialog.isShowing());
        assertNull(((android.widget.ImageView) activity.findViewById(R.id.img)).getDrawable());
    }

    /** Save tapped before a picture has loaded: nothing is saved and the loading dialog goes down. */
    @Test
    public void savingBeforeAPictureHasLoadedTakesTheLoadingDialogDown() {
        // Each screen is opened without input, so no picture has loaded when save is tapped.
        for (Class<?> type : new Class<?>[]{BuyerWelfareActivity.class, BilibiliCoverActivity.class, PlacardActivity.class, WechatCoverActivity.class}) {
            Activity activity = start(type.asSubclass(Activity.class));
            settle(() -> false);
            // The save button shares the id button2 on all four screens.
            activity.findViewById(R.id.button2).performClick();
            // Waits until the dialog exists and is down; assertFalse then checks it.
            settle(NetworkJobsTest::loadingGone);
            assertFalse(type.getSimpleName(), CommonUtils.loadingDialog.isShowing());
        }
    }

    /**
     * Replies without the expected data: Bilibili cover's error reply, and a cover whose picture fails to load, each take
     * the loading dialog down; the phone lookup's error reply leaves the result empty.
     */
    @Test
    public void repliesWithoutTheirDataEndWithoutACrash() throws Exception {
        BilibiliCoverActivity activity = start(BilibiliCoverActivity.class);
        for (String reply : new String[]{"{\"code\":-400}", "{\"\":{\"\":\"1\"}}"}) {
            // Shows the loading dialog before each reply so there is a showing dialog for the
            // reply's handling to take down.
            CommonUtils.showLoadingDialog(activity);
            MediaJobsTest.answer(activity, "fetchCover", reply);
            settle(NetworkJobsTest::loadingGone);
            assertFalse(reply, CommonUtils.loadingDialog.isShowing());
        }
        PhoneAttributionActivity phone = start(PhoneAttributionActivity.class);
        CommonUtils.showLoadingDialog(phone);
        MediaJobsTest.answer(phone, "onQueryClicked", "{\"code\":-1}");
        // The error reply writes nothing into the result view.
        assertEquals("", String.valueOf(((TextView) phone.findViewById(R.id.textview)).getText()));
        HotSearchActivity hot = start(HotSearchActivity.class);
        // Hosts a new HotSearchFragment in the hot-search screen so its binding exists before it
        // gets a reply.
        com.fenvolin.tools.fragment.HotSearchFragment list = MediaJobsTest.host(hot, new com.fenvolin.tools.fragment.HotSearchFragment("1"));
        MediaJobsTest.answer(list, "loadHotSearch", "", list.binding);
        // An empty body leaves the list without an adapter.
        assertNull(list.binding.rv.getAdapter());
        // Other screens given an empty body end in their parse's catch too.
        MediaJobsTest.answer(start(PictureBingActivity.class), "requestData", "");
        MediaJobsTest.answer(start(IdiomActivity.class), "initActivity", "");
        MediaJobsTest.answer(start(QqBindActivity.class), "submitQuery", "");
        new ShixinActivity$1(start(ShixinActivity.class)).onSuccess("");
        new ShixinListActivity$1(start(ShixinListActivity.class)).onSuccess("");
    }

    /** Avatar pages: a loaded reply opens no dialog of the raw reply. */
    @Test
    public void loadedAvatarRepliesOpenNoDialog() {
        AvatarDetailsActivity details = start(AvatarDetailsActivity.class, new Intent().putExtra("", "1"));
        // Kept to compare instances: an unchanged latest dialog means the reply opened no new
        // dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        new AvatarDetailsActivity$1(details).onSuccess("reply");
        ShadowLooper.idleMainLooper();
        // assertSame passes only if getLatestDialog still returns the earlier instance.
        assertSame(before, ShadowDialog.getLatestDialog());
        AvatarActivity avatars = start(AvatarActivity.class);
        settle(() -> false);
        com.fenvolin.tools.fragment.AvatarFragment page = (com.fenvolin.tools.fragment.AvatarFragment) avatars.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.fenvolin.tools.fragment.AvatarFragment).findFirst().get();
        before = ShadowDialog.getLatestDialog();
        // Builds the fragment's page loader with the found fragment and its binding, then hands it
        // the reply directly.
        new com.fenvolin.tools.fragment.AvatarFragmentPageLoader(page, page.binding).onSuccess("reply");
        ShadowLooper.idleMainLooper();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pictureUrlRefusesToUploadWithoutAPicture() {
        PictureUrlActivity activity = start(PictureUrlActivity.class);
        // Clicked before any picture is chosen, so nothing should upload.
        activity.findViewById(R.id.button2).performClick();
        assertNull(CommonUtils.loadingDialog);
        // Exactly one toast counts as the refusal, and the null dialog above shows that no request
        // was sent.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
