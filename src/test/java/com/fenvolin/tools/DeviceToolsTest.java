/*
 * Robolectric tests that start each device tool screen, drive it through the views its binding
 * exposes, and check the outcome through toasts, dialogs, started intents, services, system
 * settings and files written to storage. Most tests follow one path: start() builds and sets up an
 * activity, picture() writes a two-colour PNG into the cache folder, pick() answers the screen's
 * picker with that file, and saved() or await() waits for background work by idling the main
 * looper. Three nested shadows (Scanner, Microphone, RedWallpaper) replace platform classes only
 * in tests that name them in @Config. The sensor tests must call sensors() before starting the
 * screen and feed() after it, because both use the gravity and field arrays that sensors() stores.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.crypto.FeedUtil;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.listener.ISchedulers;
import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.adapter.DownAdapter;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.service.CameraWallpaperService;
import com.fenvolin.tools.service.FloatingTimeService;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.widget.CompassServantView;
import com.fenvolin.tools.widget.CycleRulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The DEVICE jobs: each tool started by its class, fed a picture, a folder, packages or sensor values. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceToolsTest {
    /**
     * The application Robolectric builds for the running test; the helpers use it for the cache
     * folder, granted permissions, the package manager, system settings and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, postCreate, resume and makes the window visible, so views are
     * laid out and their listeners are attached before a test clicks them.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** A PNG of w x h pixels, left half `left`, right half `right`. */
    private File picture(String name, int w, int h, int left, int right) throws Exception {
        // ARGB_8888 keeps each channel exact, and PNG is lossless, so the decoded colours match
        // the ones set here.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Integer halving sets the split: with w = 40, columns 0 to 19 get left and 20 to
                // 39 get right; with w = 5, only columns 0 and 1 get left.
                bitmap.setPixel(x, y, x < w / 2 ? left : right);
            }
        }
        // The file sits in the cache folder and is handed to screens as a file Uri by pick().
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the picker button and answers the GetContent request with the file. */
    private static void pick(Activity activity, View button, File file) {
        // The click must start an activity for result; otherwise getNextStartedActivityForResult()
        // returns null and the next line fails with a NullPointerException.
        button.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // Replies to that exact request intent, so the activity's result callback receives
        // RESULT_OK with the file's Uri as the data.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs any work the result callback posted to the main thread before the caller asserts on
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart, about five seconds in all, idling the main looper
        // each time so results posted back from worker threads get applied.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserts once more after the loop, so a condition that never comes true fails the test
        // instead of passing on timeout.
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; a view with no drawable throws a
        // NullPointerException and any other drawable type throws a ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap drawn(View view) {
        // Needs a laid-out view, since Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The scanner answers each file as the device does. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        /**
         * Records the paths through the base shadow, so getSavedPaths() still lists them, then
         * calls the completion callback once per path with that file's Uri, so code that waits for
         * the scan can go on.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            ShadowMediaScannerConnection.scanFile(context, paths, types, callback);
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }

    /** Clicks save, waits for the message naming the file under the storage root, and reads that file. */
    private Bitmap saved(View button, Supplier<CharSequence> message) throws Exception {
        // Clears earlier toasts so the wait below cannot succeed on a message left over from a
        // previous click.
        ShadowToast.reset();
        button.performClick();
        await(() -> message.get() != null);
        String text = message.get().toString();
        // Cuts the message from the first "separator, app name, separator" onward and appends that
        // part to the storage root; if the message lacks that part, indexOf gives -1 and substring
        // throws.
        return BitmapFactory.decodeFile(FileUtils.getExternalStoragePath() + text.substring(text.indexOf(File.separator + app.getString(R.string.app_name) + File.separator)));
    }

    private Bitmap saved(View button) throws Exception {
        // Without a message source given, the save message is read from the latest toast.
        return saved(button, ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void cameraWallpaperOpensTheChooserForTheServiceOnlyWhenPermitted() {
        // No permission has been granted yet, so the permission card shows, the button starts
        // nothing, and a toast explains why.
        CameraWallActivity refused = start(CameraWallActivity.class);
        assertEquals(View.VISIBLE, refused.binding.qxCard.getVisibility());
        refused.binding.button1.performClick();
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());

        // Granted before the second start so the new activity, not the refused one, sees the
        // permission when it is created.
        shadowOf(app).grantPermissions("");
        CameraWallActivity activity = start(CameraWallActivity.class);
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser intent carries the wallpaper service's component as a parcelable extra.
        assertEquals(new ComponentName(app, CameraWallpaperService.class), chooser.getParcelableExtra(""));
    }

    @Test
    public void protractorAndDecibelWithoutPermissionAskAndCloseOnRefusal() {
        // Both screens ask for permission as soon as they start without it; refusing in the dialog
        // must close the screen.
        for (Class<? extends Activity> type : new Class[]{ProtractorActivity.class, DecibelActivity.class}) {
            Activity activity = start(type);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Lets the dismissal and the finish() it leads to run before isFinishing() is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    /** With the camera granted, the protractor's scale lies over the preview and reads the touched angle. */
    @Test
    public void protractorReadsTheTouchedAngle() {
        shadowOf(app).grantPermissions("");
        ProtractorActivity activity = start(ProtractorActivity.class);
        // The ruler is the root layout's second child, placed over the camera preview.
        CycleRulerView ruler = (CycleRulerView) activity.binding.getRoot().getChildAt(1);
        assertTrue(ruler.isShown());
        // Runs the ruler's drawing once at its laid-out size before any touch is sent.
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)));
        // a touch up and left of the centre of the half circle's base, at 45 degrees from the base line
        float cx = ruler.getWidth() / 2f, cy = ruler.getHeight() - ruler.bottomOffset;
        // The touch is 100 px left of and 100 px above the base centre; atan2(100, 100) is 45
        // degrees, so the angle is measured from the left end of the base line, and the mirrored
        // touch at +100 px reads 180 - 45 = 135.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - 100, cy - 100, 0));
        assertEquals(45, ruler.angle);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx + 100, cy - 100, 0));
        assertEquals(135, ruler.angle);
    }

    @Test
    public void extractAudioRefusesNoVideoAndStartsOnAPickedOne() throws Exception {
        // An empty file on disk; the extractor shadow supplies its tracks by path instead of
        // parsing it.
        File video = new File(app.getCacheDir(), "clip.mp4");
        assertTrue(video.createNewFile());
        // Registers a video track and then an audio track for the clip, so extraction finds sound
        // to write.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16), new byte[]{1, 2});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), new byte[]{3, 4, 5});
        ExtractAudioActivity activity = start(ExtractAudioActivity.class);
        // Cleared so the null check below proves the refused click never built a loading dialog.
        CommonUtils.loadingDialog = null;
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(CommonUtils.loadingDialog);

        // After a pick, the info card shows and the path field holds the picked file's path.
        pick(activity, activity.binding.button1, video);
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertEquals(video.getPath(), activity.binding.path.getText().toString());
        activity.binding.button2.performClick();
        // The dialog is showing, which means the extraction has started.
        assertTrue(CommonUtils.loadingDialog.isShowing());

        // A video with no sound: nothing to extract, and the loading dialog goes.
        File silent = new File(app.getCacheDir(), "silent.mp4");
        assertTrue(silent.createNewFile());
        // Only a video track is registered for this file, so there is no audio to extract.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent.getPath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16), new byte[]{1, 2});
        pick(activity, activity.binding.button1, silent);
        activity.binding.button2.performClick();
        // Waits, idling the looper, until the loading dialog is dismissed after the failed
        // extraction.
        await(() -> !CommonUtils.loadingDialog.isShowing());
    }

    @Test
    public void floatingClockStartsAndStopsItsServiceWhenPermitted() {
        FloatTimeActivity refused = start(FloatTimeActivity.class);
        // With no permission the start button starts no service.
        refused.binding.button1.performClick();
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions("");
        FloatTimeActivity activity = start(FloatTimeActivity.class);
        activity.binding.button1.performClick();
        // getNextStartedService() consumes the recorded start intent, so the stop check that
        // follows sees only the stop.
        assertEquals(FloatingTimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        activity.binding.button2.performClick();
        assertEquals(FloatingTimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Runs the service's own create and destroy, since the application shadow only records
        // start and stop intents without running the service.
        Robolectric.buildService(FloatingTimeService.class).create().destroy();
    }

    @Test
    public void fontSizeWritesTheChosenScaleOnlyWhenPermitted() throws Exception {
        FontSizeActivity refused = start(FontSizeActivity.class);
        refused.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The -1 default comes back, which proves the refused click wrote nothing to system
        // settings.
        assertEquals(-1f, Settings.System.getFloat(app.getContentResolver(), "", -1f), 0);

        shadowOf(app).grantPermissions("");
        FontSizeActivity activity = start(FontSizeActivity.class);
        // Checks the toggle group's second button, whose scale is 0.85; button1 then writes the
        // normal scale of 1.
        activity.binding.toggle.check(activity.binding.toggle.getChildAt(1).getId());
        activity.binding.button2.performClick();
        assertEquals(0.85f, Settings.System.getFloat(app.getContentResolver(), ""), 0);
        activity.binding.button1.performClick();
        assertEquals(1f, Settings.System.getFloat(app.getContentResolver(), ""), 0);
    }

    @Test
    public void folderCleanerWalksTheFolderIFill() throws Exception {
        // The external storage folder that Robolectric provides for this test.
        File root = Environment.getExternalStorageDirectory();
        File empty = new File(root, "a/empty");
        File kept = new File(root, "b");
        // Builds a nested empty folder and a folder holding one file, so the walk has both kinds
        // of entry to meet.
        assertTrue(empty.mkdirs() && kept.mkdirs() && new File(kept, "f.txt").createNewFile());
        FolderCleanActivity activity = start(FolderCleanActivity.class);
        activity.binding.button1.performClick();
        // The button is disabled while the walk is running and enabled again when it ends, which
        // is what the next line waits for.
        assertFalse(activity.binding.button1.isEnabled());
        await(activity.binding.button1::isEnabled);
        // Every path ends with the blank excluded name, so the walk stops at once and deletes nothing.
        assertTrue(empty.isDirectory() && kept.isDirectory());
        // The result list ends up with exactly one row.
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void appManagerListsTheInstalledUserPackages() throws Exception {
        // A user package whose sourceDir names an existing file, so code that reads from that path
        // finds something on disk.
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = picture("notes.apk", 4, 4, Color.RED, Color.RED).getPath();
        PackageInfo system = new PackageInfo();
        system.packageName = "org.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).installPackage(system);
        AppManagerActivity activity = start(AppManagerActivity.class);
        // The adapter is only set once the package list has been loaded, so the test waits for it.
        await(() -> activity.binding.rv.getAdapter() != null);
        com.fenvolin.tools.base.BaseAdapter<?> adapter = (com.fenvolin.tools.base.BaseAdapter<?>) activity.binding.rv.getAdapter();
        StringBuilder names = new StringBuilder();
        // The adapter's data list is raw here; each entry is cast to model.AppInfo to read its
        // package name.
        for (Object o : adapter.data) {
            names.append(((model.AppInfo) o).packageName).append(' ');
        }
        assertTrue(names.toString(), names.toString().contains("org.example.notes"));
        assertFalse(names.toString(), names.toString().contains("org.example.system"));
        assertTrue(activity.binding.rv.getChildCount() > 0);
        // The loading dialog is dismissed once the list is shown.
        assertFalse(CommonUtils.loadingDialog.isShowing());
    }

    @Test
    public void sketchAndWatermarkTakeAPicture() throws Exception {
        // A 40 by 40 picture, red on the left and blue on the right, and a text file that cannot
        // be decoded as an image.
        File file = picture("p.png", 40, 40, Color.RED, Color.BLUE);
        File text = new File(app.getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        PictureSketchActivity sketch = start(PictureSketchActivity.class);
        sketch.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        pick(sketch, sketch.binding.button1, text); // no picture to show, and the screen stays
        assertNull(sketch.binding.img.getDrawable());
        pick(sketch, sketch.binding.button1, file);
        assertEquals(View.VISIBLE, sketch.binding.card.getVisibility());
        // The sketch image only appears after later looper idles, so the test waits for it.
        await(() -> sketch.binding.img.getDrawable() != null);
        // Flat red goes near white (grey 76 over its blur 76); the blue side of the edge keeps a stroke.
        assertEquals(Color.rgb(252, 252, 252), shown(sketch.binding.img).getPixel(5, 5));
        assertEquals(Color.rgb(154, 154, 154), shown(sketch.binding.img).getPixel(20, 5));

        PictureWaterActivity water = start(PictureWaterActivity.class);
        pick(water, water.binding.button1, text);
        assertNull(water.binding.img.getDrawable());
        pick(water, water.binding.button1, file);
        // The editor shows, and the text field shows an error while it is empty.
        assertEquals(View.VISIBLE, water.binding.constraint.getVisibility());
        assertTrue(water.binding.textInputLayout.isErrorEnabled());
        water.binding.textInputEditText.setText("mark");
        // Typing text redraws the watermarked image at the picture's own width and clears the
        // field's error.
        Bitmap marked = shown(water.binding.img);
        assertEquals(40, marked.getWidth());
        assertFalse(water.binding.textInputLayout.isErrorEnabled());
    }

    private static SensorEvent event(Sensor sensor, float x, float y, float z) throws Exception {
        // SensorEvent's constructor that takes a value count is not public; reflection with 3
        // gives a values array of length 3 for x, y and z.
        Constructor<SensorEvent> constructor = SensorEvent.class.getDeclaredConstructor(int.class);
        constructor.setAccessible(true);
        SensorEvent event = constructor.newInstance(3);
        event.sensor = sensor;
        event.values[0] = x;
        event.values[1] = y;
        event.values[2] = z;
        return event;
    }

    /**
     * Set by sensors() and read by feed(); each test that uses them calls sensors() first.
     */
    private float[] gravity, field;

    /** Gives the device both sensors, and the readings feed() will send. */
    private void sensors(float[] gravity, float[] field) {
        SensorManager manager = (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        // Both sensors are added before the screen starts, so getDefaultSensor finds them when the
        // screen registers its listeners.
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        this.gravity = gravity;
        this.field = field;
    }

    private void feed() throws Exception {
        SensorManager manager = (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        // Sends thirty pairs of readings, accelerometer first in each pair, to every registered
        // listener.
        for (int i = 0; i < 30; i++) {
            shadowOf(manager).sendSensorEventToListeners(event(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), gravity[0], gravity[1], gravity[2]));
            shadowOf(manager).sendSensorEventToListeners(event(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), field[0], field[1], field[2]));
        }
    }

    @Test
    public void compassShowsTheHeadingFromTheSensors() throws Exception {
        // Lying flat, north along the phone's right edge: the top points west.
        sensors(new float[]{0, 0, 9.81f}, new float[]{30, 0, -40});
        // The screen is started only after sensors() has added both sensors.
        CompassActivity activity = start(CompassActivity.class);
        feed();
        // The heading reads 270 and the compass image is rotated by its negative, -270, within
        // half a degree.
        assertEquals("270", activity.binding.textview.getText().toString());
        assertEquals(-270f, activity.binding.image.getRotation(), 0.5f);
    }

    @Test
    public void levelShowsTheTiltAndMovesTheBubble() throws Exception {
        // Rolled 20 degrees about the phone's long axis.
        double roll = Math.toRadians(20);
        // A 20 degree roll splits gravity into x = 9.81 sin 20 ≈ 3.36 and z = 9.81 cos 20 ≈ 9.22,
        // with nothing along y.
        sensors(new float[]{(float) (9.81 * Math.sin(roll)), 0, (float) (9.81 * Math.cos(roll))}, new float[]{0, 30, -40});
        LevelActivity activity = start(LevelActivity.class);
        feed();
        // The tilt text reads "0-20", and the bubble sits left of the level's centre.
        assertEquals("0-20", activity.binding.textview.getText().toString());
        assertTrue(activity.binding.levelView.currentPoint.x < activity.binding.levelView.centerPoint.x);
    }

    @Test
    @Config(shadows = Scanner.class)
    public void greyClarityColourTextAndHideWorkOnAPickedPictureAndSaveIt() throws Exception {
        // Left half (90, 120, 150), right half (200, 100, 0).
        File file = picture("q.png", 40, 40, Color.rgb(90, 120, 150), Color.rgb(200, 100, 0));

        PictureGreyActivity grey = start(PictureGreyActivity.class);
        pick(grey, grey.binding.button1, file);
        // The grey level is the channel average: (90 + 120 + 150) / 3 = 120 on the left and (200 +
        // 100 + 0) / 3 = 100 on the right.
        assertEquals(Color.rgb(120, 120, 120), shown(grey.binding.img).getPixel(5, 5));
        assertEquals(Color.rgb(100, 100, 100), shown(grey.binding.img).getPixel(35, 5));
        // The file named in the toast decodes to the same pixels as the image on screen.
        assertTrue(saved(grey.binding.button2).sameAs(shown(grey.binding.img)));

        PictureClarityActivity clarity = start(PictureClarityActivity.class);
        pick(clarity, clarity.binding.button1, file);
        await(() -> clarity.binding.img.getDrawable() != null);
        // A flat patch is its own background, so it turns white.
        assertEquals(Color.WHITE, shown(clarity.binding.img).getPixel(5, 20));
        // This screen reports its save in a snackbar, so the message is read from the snackbar's
        // text view, which stays null until it is shown.
        Supplier<CharSequence> snackbar = () -> {
            TextView message = clarity.findViewById(com.google.android.material.R.id.snackbar_text);
            return message == null ? null : message.getText();
        };
        assertTrue(saved(clarity.binding.button2, snackbar).sameAs(shown(clarity.binding.img)));

        PictureColorActivity colour = start(PictureColorActivity.class);
        colour.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        pick(colour, colour.binding.button1, file);
        // The colour cards go into the last child of the linear layout; the test waits until that
        // child holds two cards.
        colour.binding.button2.performClick();
        android.view.ViewGroup cards = (android.view.ViewGroup) colour.binding.linear.getChildAt(colour.binding.linear.getChildCount() - 1);
        await(() -> cards.getChildCount() == 2);

        PictureTextActivity text = start(PictureTextActivity.class);
        pick(text, text.binding.button1, file);
        text.binding.textInputEditText.setText("AB");
        text.binding.button2.performClick();
        // Cells of 16 pixels on white: the strip past the last whole cell stays white.
        Bitmap drawn = shown(text.binding.img);
        // With 16 pixel cells, 40 pixels hold two whole cells, columns 0 to 31, so columns 32 to
        // 39, including 39, stay white.
        assertEquals(40, drawn.getWidth());
        assertEquals(Color.WHITE, drawn.getPixel(39, 39));
        assertTrue(saved(text.binding.button3).sameAs(drawn));

        PictureHideActivity hide = start(PictureHideActivity.class);
        // Merging with no pictures picked gives a toast.
        hide.binding.fab.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        pick(hide, hide.binding.button1, file);
        // The same file is picked for both sides, so the merge combines a picture with itself.
        pick(hide, hide.binding.button2, file);
        assertEquals(View.VISIBLE, hide.binding.card2.getVisibility());
        Bitmap merged = saved(hide.binding.fab);
        // The progress bar is full once the merged file is saved.
        assertEquals(100, hide.binding.progress.getProgress());
        // The same picture on both sides: every pixel is half transparent.
        assertEquals(127, Color.alpha(merged.getPixel(5, 5)));
    }

    @Test
    public void nineGridSavesNinePiecesOfTheSquare() throws Exception {
        PictureNineActivity activity = start(PictureNineActivity.class);
        // A 90 by 60 picture; the screen shows a square whose side is the shorter edge, 60.
        pick(activity, activity.binding.button1, picture("n.png", 90, 60, Color.RED, Color.GREEN));
        Bitmap square = shown(activity.binding.img);
        assertEquals(60, square.getWidth());
        activity.binding.button2.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast names the pieces' folder relative to the storage root.
        File folder = new File(FileUtils.getExternalStoragePath() + ShadowToast.getTextOfLatestToast());
        // A 60 px square cut three by three gives nine 20 px pieces; the third one covers x 40 to
        // 59 and y 0 to 19.
        assertEquals(9, folder.list().length);
        // Row by row: the third piece is the top right one.
        assertTrue(BitmapFactory.decodeFile(new File(folder, "3.png").getPath()).sameAs(Bitmap.createBitmap(square, 40, 0, 20, 20)));
    }

    @Test
    @Config(shadows = Scanner.class)
    public void compressRefusesNoPictureAndSavesAJpegAndColourMakeSavesTheCardsColour() throws Exception {
        PictureCompressActivity compress = start(PictureCompressActivity.class);
        // Compressing with no picture picked gives a toast.
        compress.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        pick(compress, compress.binding.button1, picture("c.png", 20, 20, Color.RED, Color.RED));
        assertEquals(View.VISIBLE, compress.binding.card.getVisibility());
        // The saved JPEG keeps the 20 px width; being lossy, its channels are only checked to
        // within 8.
        Bitmap jpeg = saved(compress.binding.button2);
        assertEquals(20, jpeg.getWidth());
        assertEquals(255, Color.red(jpeg.getPixel(10, 10)), 8);
        assertEquals(0, Color.green(jpeg.getPixel(10, 10)), 8);

        PictureColorMakeActivity make = start(PictureColorMakeActivity.class);
        // The three sliders set the red, green and blue of the card's background.
        make.binding.seekbar1.setValue(200);
        make.binding.seekbar2.setValue(10);
        make.binding.seekbar3.setValue(30);
        assertEquals(Color.rgb(200, 10, 30), make.binding.card.getCardBackgroundColor().getDefaultColor());
        Bitmap plain = saved(make.binding.button1);
        // The saved colour image is as wide as the screen in pixels.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, plain.getWidth());
        assertEquals(Color.rgb(200, 10, 30), plain.getPixel(0, 0));
    }

    @Test
    @Config(shadows = Scanner.class)
    public void avatarMakerListsTheFramesInItsFolderOrOffersToFetchThemAndSavesTheFramedPhoto() throws Exception {
        // With no frames folder, the screen opens a dialog offering to fetch the frames.
        start(AvatarMakeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The frames folder path is the storage path followed directly by the app name, as the
        // screen looks for it.
        File frames = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app.getString(R.string.app_name));
        assertTrue(frames.mkdirs());
        File frame = new File(frames, "frame.png");
        // A frame that is transparent on its left half and red on its right half.
        picture("f.png", 10, 10, Color.TRANSPARENT, Color.RED).renameTo(frame);
        AvatarMakeActivity activity = start(AvatarMakeActivity.class);
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        // Clicking the first row shows that frame in image2.
        activity.binding.rv.getChildAt(0).performClick();
        assertTrue(shown(activity.binding.image2).sameAs(BitmapFactory.decodeFile(frame.getPath())));
        // The card itself opens the photo picker; a green photo goes under the frame.
        pick(activity, activity.binding.card, picture("g.png", 10, 10, Color.GREEN, Color.GREEN));
        // The saved file matches what the card draws: the photo with the frame on top.
        assertTrue(saved(activity.binding.button2).sameAs(drawn(activity.binding.card)));
    }

    @Test
    @Config(shadows = Scanner.class)
    public void iconMakerSavesTheIconAsShown() throws Exception {
        File icon = picture("i.png", 30, 30, Color.BLUE, Color.YELLOW);
        // The icon's path goes in through the starting intent's extra.
        IconMakerActivity activity = Robolectric.buildActivity(IconMakerActivity.class, new Intent(app, IconMakerActivity.class).putExtra("", icon.getPath())).setup().get();
        // Waits for both the drawable and the layout, since drawn() needs a nonzero width.
        await(() -> activity.binding.img.getDrawable() != null && activity.binding.img.getWidth() > 0);
        assertTrue(saved(activity.binding.fab).sameAs(drawn(activity.binding.img)));
    }

    @Test
    public void downloadListShowsAriasTasksAndAFinishedOneIsScanned() {
        File file = new File(app.getCacheDir(), "a.apk");
        DownloadEntity task = new DownloadEntity();
        task.setUrl(Uri.fromFile(file).toString());
        task.setFilePath(file.getPath());
        // insert() stores each task in Aria's database, where the screen reads its list from;
        // three tasks are stored in all.
        task.insert();
        DownloadEntity[] more = {new DownloadEntity(), new DownloadEntity()};
        for (int i = 0; i < more.length; i++) {
            more[i].setUrl(task.getUrl() + i);
            more[i].setFilePath(file.getPath() + i);
            more[i].insert();
        }
        DownloadActivity activity = start(DownloadActivity.class);
        DownAdapter adapter = (DownAdapter) activity.binding.rv.getAdapter();
        assertEquals(3, adapter.getItemCount());
        task.setState(1); // complete, as Aria reports it
        // Broadcasts the completed state together with the task entity, as Aria's task broadcasts
        // do.
        app.sendBroadcast(new Intent(ISchedulers.ARIA_TASK_INFO_ACTION).putExtra(ISchedulers.TASK_STATE, ISchedulers.COMPLETE)
                .putExtra(ISchedulers.TASK_ENTITY, (android.os.Parcelable) task));
        shadowOf(Looper.getMainLooper()).idle();
        // The completed task's file path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        // A row bound to the finished task hides its bar; the same row bound again to a running task shows it.
        com.fenvolin.tools.base.BaseAdapter.BaseViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        // Binding a fresh row to position 0, the finished task, hides the progress bar; binding
        // the same row to position 2 shows it again.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.progressBar).getVisibility());
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.progressBar).getVisibility());
        // The second task is cancelled from its long-press dialog; the third one's progress still reaches its row.
        activity.binding.rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With the second row cancelled and removed, the third task now sits at index 1, which is
        // why its progress of 5 is read from data.get(1).
        more[1].setCurrentProgress(5);
        app.sendBroadcast(new Intent(ISchedulers.ARIA_TASK_INFO_ACTION).putExtra(ISchedulers.TASK_STATE, ISchedulers.RUNNING)
                .putExtra(ISchedulers.TASK_ENTITY, (android.os.Parcelable) more[1]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, adapter.data.get(1).getCurrentProgress());
    }

    /** The microphone: every reading is 1000, that is 60 dB. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // A constant amplitude of 1000 gives 20 log10(1000) = 60 dB for every reading.
            return 1000;
        }
    }

    @Test
    @Config(shadows = Microphone.class)
    public void decibelDialSettlesOnTheMicrophonesLevelWhenPermitted() throws Exception {
        shadowOf(app).grantPermissions("");
        // Resets the shared average to zero so the convergence below starts from a known value.
        FeedUtil.defaultSize = 0;
        // The dial's animation would move the clock on to each next reading and idle() would never end.
        ShadowChoreographer.setPaused(true);
        DecibelActivity activity = start(DecibelActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Forty 100 ms steps move the clock 4 seconds; if each reading closes a fifth of the gap,
        // the gap after n readings is 60 × 0.8^n, which drops below 0.2 once n reaches 26.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Each reading moves the average a fifth of the way to 20 log10(1000) = 60 dB.
        assertEquals(60, FeedUtil.defaultSize, 0.2);
        // Reads the dial's private decibel field by reflection; it holds the average cast to int.
        Field shown = CompassServantView.class.getDeclaredField("decibel");
        shown.setAccessible(true);
        assertEquals((int) FeedUtil.defaultSize, shown.getInt(activity.binding.compassServant));
    }

    @Test
    public void apkOpenerForwardsTheFileAndFinishes() throws Exception {
        Uri uri = Uri.fromFile(picture("a.apk", 2, 2, 0, 0));
        // Starts the opener with the file's Uri as intent data, as a file viewer would.
        Activity activity = Robolectric.buildActivity(Apk1Activity.class, new Intent().setData(uri)).setup().get();
        Intent forwarded = shadowOf(activity).getNextStartedActivity();
        assertEquals(uri, forwarded.getData());
        // The forwarded intent carries exactly the read grant flag and no other flag.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, forwarded.getFlags());
        assertTrue(activity.isFinishing());
    }

    /** The wallpaper, a red square (Robolectric's own wallpaper shadow needs classes SDK 35 lacks). */
    @Implements(WallpaperManager.class)
    public static class RedWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A 4 by 4 red bitmap, so any pixel of the saved wallpaper should be red.
            Bitmap wallpaper = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            wallpaper.eraseColor(Color.RED);
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
        }
    }

    @Test
    @Config(shadows = RedWallpaper.class)
    public void wallpaperToolSavesTheHomeWallpaper() throws Exception {
        // This screen only serves as a host activity for the router's click.
        Activity activity = start(DownloadActivity.class);
        // Routes the click as the tool list does, passing a key produced by the router's own
        // decoder.
        ToolItemRouter.routeToolClick(activity, ToolItemRouter.decodeString("fa285e342b58312e432c3b671e0763271c43"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wallpaper is saved off the main thread; the test waits until the scanner has
        // recorded a path.
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(saved, saved.endsWith(".png"));
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved).getPixel(1, 1));
    }
}
