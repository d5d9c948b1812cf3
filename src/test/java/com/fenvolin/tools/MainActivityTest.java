/*
 * Robolectric tests that build the home activity through create, start and resume, with the
 * start-up permission granted, and then drive its navigation drawer through the menu of the
 * binding's drawerRoot view. The first test checks that the pager has three pages and that the
 * toolbar shows the drawer toggle's icon. It then opens the drawer and checks that one menu action
 * flips its switch and stores false in private preferences. The second test checks that another
 * action moves the pager to index 2, and that the update dialog's positive button copies the text
 * put in the static FirstActivity.config to the clipboard.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.view.GravityCompat;

import com.fenvolin.tools.activity.FirstActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen, created and resumed (its pages are not laid out: HomeTwoAdapter casts the tool
 * icon out of a map whose hidden keys are all "", which fails once the page binds).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerOpensAndItsSwitchTogglesMusicNotification() {
        // The start-up storage permission (its name is hidden, so "") is granted, as after a first run.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // create().start().resume() runs the lifecycle callbacks in that order, and get() returns
        // the live activity so its binding fields can be read directly.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // Work posted during start-up only runs when the main looper is idled, so the pager's
        // adapter is checked after that.
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());

        // the toolbar keeps the drawer toggle's icon, not the screens' back arrow
        assertTrue(activity.binding.toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        activity.binding.drawer.openDrawer(GravityCompat.START);
        // The drawer opens through posted frames, so the looper is idled before its state is
        // asserted.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.drawer.isDrawerOpen(GravityCompat.START));

        MenuItem item = activity.binding.drawerRoot.getMenu().findItem(R.id.id_7f08006b);
        MaterialSwitch toggle = item.getActionView().findViewById(R.id.menu_item_music_notification_switch);
        assertTrue(toggle.isChecked());
        // Runs the item's own handler exactly as a tap would, with no flags.
        activity.binding.drawerRoot.getMenu().performIdentifierAction(R.id.id_7f08006b, 0);
        assertFalse(toggle.isChecked());
        // Mode 0 is MODE_PRIVATE, and the default is true, so false here can only come from a
        // value the tap wrote.
        assertFalse(activity.getSharedPreferences("", 0).getBoolean("", true));
    }

    @Test
    public void drawerFavouritesOpenPageTwoAndCheckUpdateCopiesItsText() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        activity.binding.drawerRoot.getMenu().performIdentifierAction(R.id.id_7f080390, 0);
        // Pager indexes start at 0, so 2 is the last of the three pages counted in the first test.
        assertEquals(2, activity.binding.viewPager.getCurrentItem());

        FirstActivity.config.put("", "version 2 is out");
        activity.binding.drawerRoot.getMenu().performIdentifierAction(R.id.menu_check_update, 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("version 2 is out", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        // The map is static and outlives the activity, so it is emptied here to keep the value
        // away from other tests.
        FirstActivity.config.clear();
    }
}
