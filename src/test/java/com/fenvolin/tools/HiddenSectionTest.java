/*
 * Robolectric tests that the hidden section stays locked: each test starts with a fresh task map
 * and no loading dialog, grants permissions, notes the files folder's contents, and afterwards
 * checks that the marker path is still not a file and that no file was added or removed. The tests
 * cover the toolbar item that opens the task dialog, the code dialog and TaskActivity refusing
 * empty and wrong codes, gated screens closing during setup, and the other hidden screens opening
 * with their requests ending without a loading dialog left on screen.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.ShixinActivity;
import com.fenvolin.tools.activity.ShixinListActivity;
import com.fenvolin.tools.activity.ShixinVideoActivity;
import com.fenvolin.tools.activity.TaskActivity;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity;
import com.fenvolin.tools.hide.chiguawang.CgwActivity;
import com.fenvolin.tools.hide.chiguawang.CgwDetailActivity;
import com.fenvolin.tools.hide.chiguawang.CgwSearchActivity;
import com.fenvolin.tools.hide.wowoshequ.WwCategoryActivity;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjActivity;
import com.fenvolin.tools.hide.xiangjiao.XjCategoryActivity;
import com.fenvolin.tools.hide.xiangjiao.XjDetailedActivity;
import com.fenvolin.tools.hide.xiangjiao.XjListActivity;
import com.fenvolin.tools.hide.xiangjiao.XjPlayerActivity;
import com.fenvolin.tools.hide.xiangjiao.XjSearchActivity;
import com.fenvolin.tools.databinding.ActivityTaskBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The hidden section stays locked; every test starts and ends on the locked side. */
@RunWith(RobolectricTestRunner.class)
public class HiddenSectionTest {
    /**
     * The application Robolectric builds for each test, whose files folder is watched by the
     * checks before and after every test.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * Sorted file names from the files folder, recorded before each test and compared after it.
     */
    private List<String> before;

    @Before
    public void locked() {
        // A fresh empty map, so entries from earlier tests cannot leak in and any lookup returns
        // null.
        MainActivity.task = new HashMap<>();
        // Cleared so each test sees only a loading dialog that it built itself.
        CommonUtils.loadingDialog = null;
        // The user has granted the app's (blank-named) permissions.
        shadowOf(app).grantPermissions("");
        // The marker must be absent from the start, so the check after the test shows the test did
        // not create it.
        assertFalse(FileUtils.isFile2(app.getFilesDir() + "" + MainActivity.task.get("")));
        before = files();
    }

    /** The marker path as the code builds it is no file, and nothing new is in the files folder. */
    @After
    public void stillLocked() {
        assertFalse(FileUtils.isFile2(app.getFilesDir() + "" + MainActivity.task.get("")));
        assertEquals(before, files());
    }

    private List<String> files() {
        String[] names = app.getFilesDir().list();
        // list() returns null when the folder is missing, so that case becomes an empty list and
        // the comparison still works.
        List<String> list = names == null ? Collections.emptyList() : Arrays.asList(names);
        Collections.sort(list);
        return list;
    }

    /** Created only: laying out the home pages fails in HomeTwoAdapter (blank keys), see the report. */
    private static MainActivity main() {
        // Runs create() only, with no start or resume.
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @Test
    public void toolbarHiddenItemOpensTheTaskDialogWhoseButtonOpensTaskActivity() {
        MainActivity activity = main();
        // Clicks the toolbar item by its numeric resource id.
        shadowOf(activity).clickMenuItem(2131231066);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's second button must both dismiss the dialog and start TaskActivity.
        dialog.findViewById(R.id.button_2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskCodeDialogRefusesAnEmptyAndAWrongCode() {
        MainActivity activity = main();
        // The task JSON the server would send; its blank fields ask for the code dialog.
        new MainActivity$2(activity).onSuccess("{\"\":\"\"}");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextInputLayout layout = dialog.findViewById(R.id.textInputLayout);
        View confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Confirming with an empty field sets the field's error and leaves the dialog open.
        confirm.performClick();
        assertTrue(layout.isErrorEnabled());
        assertTrue(dialog.isShowing());

        // A wrong code gives a toast and the dialog stays open.
        layout.getEditText().setText("1234");
        confirm.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void taskActivityRefusesAnEmptyAndAWrongCode() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ActivityTaskBinding binding = activity.binding;
        binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // Cleared so the next toast check sees only the wrong-code message.
        ShadowToast.reset();
        binding.searchEdit.setText("1234");
        binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The screen stays open after a wrong code.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gatedScreensCloseWithoutTheMarker() {
        Class<?>[] gated = {ShixinActivity.class, ShixinListActivity.class, ShixinVideoActivity.class, WwsqActivity.class,
                WwCategoryActivity.class, WwPlayerActivity.class, XjPlayerActivity.class};
        for (Class<?> type : gated) {
            // Each gated screen finishes itself during setup when the marker is absent.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void xjAndCgwScreensOpenAndTheirBlankAddressRequestsEndInTheErrorPath() {
        Class<?>[] open = {XjActivity.class, XjListActivity.class, XjCategoryActivity.class, XjDetailedActivity.class,
                XjSearchActivity.class, CgwActivity.class, Cgw1Activity.class, CgwSearchActivity.class};
        for (Class<?> type : open) {
            CommonUtils.loadingDialog = null;
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            // Moves the clock two seconds so callbacks from the failed requests run before the
            // checks.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertFalse(type.getSimpleName(), activity.isFinishing());
            // Either no loading dialog was built or it was dismissed.
            assertTrue(type.getSimpleName(), CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing());
        }
        Intent post = new Intent().putExtra("", "{\"\":{\"\":\"\"}}");
        // The article JSON comes in through the intent's extra.
        CgwDetailActivity detail = Robolectric.buildActivity(CgwDetailActivity.class, post).setup().get();
        assertFalse(detail.isFinishing());
        // The player card stays hidden when the article has no usable video.
        assertEquals(View.GONE, detail.binding.cardView.getVisibility());
        // An article with no video entry at all keeps the player hidden too.
        detail = Robolectric.buildActivity(CgwDetailActivity.class, new Intent().putExtra("", "{\"\":{}}")).setup().get();
        assertEquals(View.GONE, detail.binding.cardView.getVisibility());
    }
}
