/*
 * Drives screens built on third-party widgets, namely the home banner, the player's speed drawer
 * and the collapsing toolbars, and checks what each widget shows and does. Tests seed the static
 * FirstActivity.config and hotTools collections directly, and the @After method clears them,
 * because as statics they would otherwise leak into the next test. Where a screen throws partway
 * through, the test asserts that exact exception and then checks the state the widget had reached.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.movie.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.HomeActivity;
import com.fenvolin.tools.activity.PlayerActivity;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The stand-ins for the unserved libraries (stubs/), seen through the screens that use them.
 * Not reachable from any screen: EasyAdapter (only ClipboardCopyListener's item-click branch names
 * it, and nothing builds that listener with that kind) and LrcView (LrcFragment has no host).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryStandInsTest {

    @After
    public void clearConfig() {
        FirstActivity.config.clear();
        FirstActivity.hotTools.clear();
    }

    /** A config entry as the launcher stores it: every hidden key is "". */
    static HashMap<String, Object> entry(Object value) {
        // A new map per call, so the two banner entries never share one map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    @Test
    public void homeBannerShowsTheHotToolsAndOpensTheTappedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FirstActivity.hotTools.add(entry("banner-1"));
        FirstActivity.hotTools.add(entry("banner-2"));
        FirstActivity.config.put("", new ArrayList<>());
        // create, start and resume run without visible so that visible, the step that lays out the
        // pages, can be asserted on its own below.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        // Laying the pages out binds page 2 too, whose HomeTwoAdapter casts a blank-keyed String to a Drawable (kept).
        assertThrows(ClassCastException.class, home::visible);

        // The banner's first child is taken as its ViewPager2 and the pager's first child as its
        // RecyclerView, which is how the pages are reached.
        ViewPager2 pages = (ViewPager2) ((ViewGroup) home.get().findViewById(R.id.banner)).getChildAt(0);
        // Each of the two hot tools becomes one page.
        assertEquals(2, pages.getAdapter().getItemCount());
        View page = ((RecyclerView) pages.getChildAt(0)).getChildAt(0);
        assertEquals("banner-1", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.card).performClick();
        // The tap starts an activity whose data is the tapped entry's value parsed as a Uri.
        assertEquals(Uri.parse("banner-1"), shadowOf(home.get()).getNextStartedActivity().getData());
    }

    @Test
    public void playerSpeedDrawerOpensAtTheRightEdge() {
        // The file path reaches the player as a string extra.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("", "/sdcard/clip.mp4")).setup().get();
        ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
        // The drawer shows, then its onCreate colours the chosen speed with Color.parseColor("") and stops (kept).
        assertThrows(StringIndexOutOfBoundsException.class, () -> decor.findViewById(R.id.tv_speed).performClick());
        // Runs what the click posted to the main thread before the drawer is inspected.
        ShadowLooper.idleMainLooper();

        // The drawer is taken to be the last child added to the decor view.
        ViewGroup drawer = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(drawer instanceof PlayerActivity.CustomDrawerPopupView);
        View content = drawer.getChildAt(0);
        // The content's right edge equals the drawer's width and its height equals the drawer's
        // height, so it sits against the right edge at full height.
        assertEquals(drawer.getWidth(), content.getRight());
        assertEquals(drawer.getHeight(), content.getHeight());
        assertEquals("0.75X", ((TextView) content.findViewById(R.id.id_7f080380)).getText().toString());
    }

    @Test
    public void collapsingToolbarsShowTheirTitleAndSubtitle() {
        // The film picked on the film home is handed over by name.
        MovieSearchActivity search = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent().putExtra("name", "Film")).setup().get();
        // The title comes from the name extra of the starting intent.
        assertEquals("Film", ((SubtitleCollapsingToolbarLayout) search.findViewById(R.id.ctl)).getTitle().toString());

        // The home's subtitle request (URL hidden, so "") fails; the error path shows the app's name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Toolbar toolbar = main.binding.toolbar;
        // Polls in 50 ms steps at most 200 times, up to 10 seconds of looper time, until the
        // request's callback has set a subtitle.
        for (int i = 0; i < 200 && toolbar.getSubtitle() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(shows(toolbar, main.getString(R.string.app_name)));
    }

    /**
     * Searches only direct children, where Toolbar keeps its title and subtitle views;
     * contentEquals compares with any CharSequence, so styled text matches too.
     */
    static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
