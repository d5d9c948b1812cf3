/*
 * Drives FirstActivity through repeated start attempts under Robolectric, confirming each dialog
 * that appears, and checks that the run ends in DebugActivity rather than in another dialog. Each
 * dialog must be showing and list six entries, and exactly five of them must come before the
 * activity start is recorded.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.DebugActivity;
import com.fenvolin.tools.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher: the config request fails, the mirror dialog offers the mirrors, six failures lead to DebugActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void failedConfigOffersMirrorsThenDebugScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Runs the work already posted to the main looper, so the first dialog is on screen before
        // the loop looks for a started activity.
        ShadowLooper.idleMainLooper();
        int dialogs = 0;
        Intent next;
        // Ends as soon as an activity start is recorded; the cap of 10 makes the test fail instead
        // of looping forever if dialogs keep coming back.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && dialogs < 10) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ListView mirrors = dialog.getListView();
            assertEquals(6, mirrors.getCount());
            dialogs++;
            // Confirming the dialog starts the next attempt; idling the looper then lets that
            // attempt show the next dialog or start an activity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(next);
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        // Traced: dialogs one to five are each confirmed, and the attempt after the fifth
        // confirmation starts DebugActivity, so the loop ends with the count at 5.
        assertEquals(5, dialogs);
    }
}
