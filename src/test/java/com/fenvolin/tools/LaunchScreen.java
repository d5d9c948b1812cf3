/*
 * Launches one activity the way the system would, either the manifest's launcher activity or a
 * class named by a system property, then reports what came up. It prints a tree of the visible
 * views with ids and texts, then any showing dialog and any next activity started, and writes a
 * PNG of the window. MusicService is bound before the launch so an activity that connects to it
 * receives a binder. Native graphics mode lets the view tree draw into a real bitmap.
 */
package com.fenvolin.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;

import com.fenvolin.music.notification.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric the way Android would: the launcher activity of the manifest, or
 * the activity named by -Dlaunch=CLASS. Prints the texts on the screen (and on a dialog it shows) and
 * writes target/screen.png. Not part of the test suite: run it with
 * mvn test -Dtest=LaunchScreen [-Dlaunch=com.fenvolin.tools.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        // An empty property selects the launcher intent; any other value must be a fully qualified
        // activity class name, since Class.forName loads it below.
        String name = System.getProperty("launch", "");
        // If the manifest declares no launcher activity, getLaunchIntentForPackage returns null
        // and the run stops at the next line.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        System.out.println("== starting " + intent.getComponent().getClassName());
        bindMusicService();
        // The intent is passed on so the activity sees the same component and extras as in a real
        // launch.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Two seconds of looper time let posted work, delayed messages and animations settle
        // before the screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");
        // Only the most recent dialog is considered; root switches to it so the bitmap gets the
        // dialog drawn over the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            root = dialog.getWindow().getDecorView();
            print(root, "  ");
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started next: " + next.getComponent());
        }
        View screen = activity.getWindow().getDecorView();
        // A window that was never laid out has a width or height of 0, which createBitmap rejects,
        // so each side is at least 1 pixel.
        int width = Math.max(screen.getWidth(), 1), height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The dialog lives in its own window, so it is drawn onto the same bitmap afterwards,
        // starting at the bitmap's origin.
        if (root != screen) {
            root.draw(new Canvas(bitmap));
        }
        // The path is relative to the working directory of the run; the target folder must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png (" + width + "x" + height + ")");
    }

    /** Binds the declared MusicService, as Android does when MusicServiceConnection connects to it. */
    static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs the service's onCreate; the binder its onBind returns is registered so
        // every bindService call for this component receives it.
        MusicService service = Robolectric.setupService(MusicService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view without an id has View.NO_ID, which is -1, so only positive ids are named.
        String id = view.getId() > 0 ? " #" + idName(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
