/*
 * Drives each offline tool screen in Robolectric the way a user would: start the activity, set
 * text or touch a view, click, then read back the bound views, toasts, started intents or shared
 * preferences. The static helpers start, await, touch, text, relate and sample are package-visible
 * and are used by other test classes as well, so a change to them reaches those tests. await is
 * needed wherever a tool finishes off the main thread and posts its result back, because posted
 * work runs only when the main looper is idled. Several tests read private fields by name through
 * ReflectionHelpers, so renaming such a field in the app breaks them.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.*;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.*;
import com.fenvolin.tools.widget.RotatePan;
import com.fenvolin.tools.widget.RulerView;
import com.oblabex.pianoview.utils.PianoSoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The LOCAL tools, each started by its class, typed into and read back. */
@RunWith(RobolectricTestRunner.class)
public class LocalToolsTest {

    static <T extends Activity> T start(Class<T> c) {
        // setup moves the activity through create, start, resume and visible, so its binding and
        // listeners are in place when this returns.
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Lets worker threads finish and runs what they posted to the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; if the condition never holds it returns
        // silently and the caller's assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Sleeping gives other threads time to progress, and idling runs what they posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void touch(View v, int action) {
        // Both event times are zero and the point (10, 10) is in the view's own coordinates,
        // inside any view at least 11 pixels square.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** The toolbar's back arrow shows, and a tap on it runs the screen's navigation listener: back. */
    @Test
    public void toolbarArrowGoesBack() {
        Base64Activity activity = start(Base64Activity.class);
        androidx.appcompat.widget.Toolbar toolbar = activity.binding.toolbar;
        View arrow = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The last ImageButton among the toolbar's children is kept, and the back arrow is
            // expected to be that one.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) arrow = toolbar.getChildAt(i);
        }
        assertTrue(arrow != null && arrow.isShown());
        arrow.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void base64ShowsBlankForTheHiddenCharset() {
        ActivityBase64Binding b = start(Base64Activity.class).binding;
        b.button2.performClick();
        // The toast count is kept per test, so 1 means the empty-input click showed exactly one
        // toast.
        assertEquals(1, ShadowToast.shownToastCount()); // nothing typed
        b.textInputEditText.setText("hi");
        b.button2.performClick();
        assertEquals("", text(b.textview)); // getBytes("") of the hidden charset fails
        b.textInputEditText.setText("aGk=");
        b.button1.performClick();
        assertEquals("", text(b.textview));
        // Still 1: neither of the non-empty inputs raised a toast, though both outputs came back
        // blank.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void morseEncodesAndDecodes() {
        ActivityMorseBinding b = start(MorseActivity.class).binding;
        b.textInputEditText.setText("sos");
        b.button2.performClick();
        // Codes are joined by "/" with one after the last, and decoding gives upper-case letters.
        assertEquals(".../---/.../", text(b.textview));
        b.textInputEditText.setText(".../---/.../");
        b.button1.performClick();
        assertEquals("SOS", text(b.textview));
    }

    @Test
    public void rc4EncryptsToHexAndDecryptsBack() {
        ActivityRc4Binding b = start(Rc4Activity.class).binding;
        b.textInputEditText.setText("Plaintext");
        b.textInputEditText2.setText("Key");
        b.button1.performClick();
        // Here button1 encrypts and button2 decrypts, the reverse of the Base64 and Morse screens.
        String hex = text(b.textview);
        assertEquals("bbf316e8d940af0ad3", hex); // the published RC4 test vector
        // The hex output goes back in as input while the key stays in the second field.
        b.textInputEditText.setText(hex);
        b.button2.performClick();
        assertEquals("Plaintext", text(b.textview));
    }

    @Test
    public void textReplaceReplacesEveryMatch() {
        ActivityTextReplaceBinding b = start(TextReplaceActivity.class).binding;
        b.textInputEditText1.setText("a-b-c");
        b.textInputEditText2.setText("-");
        b.textInputEditText3.setText("+");
        // The floating button runs the replacement over the whole first field.
        b.fab.performClick();
        assertEquals("a+b+c", text(b.textview));
    }

    @Test
    public void jsonFormatIndentsOutsideQuotes() throws Exception {
        ActivityJsonFormatBinding b = start(JsonFormatActivity.class).binding;
        b.textInputEditText.setText("{\"k\": \"x y\"}");
        b.button2.performClick();
        await(() -> b.textview.length() > 0);
        // The indent pattern is hidden: String.format("" + 4 + "") writes the width itself.
        assertEquals("{\n4\"k\":\"x y\"\n}", text(b.textview));
        // Button1 clears the output view.
        b.button1.performClick();
        assertEquals("", text(b.textview));
    }

    @Test
    public void miniEnglishUpperCases() {
        ActivityMiniEnglishBinding b = start(MiniEnglishActivity.class).binding;
        b.textInputEditText.setText("abc");
        b.button2.performClick();
        assertEquals("ABC", text(b.textview));
    }

    @Test
    public void specialTextWithHiddenStylesKeepsTheText() {
        ActivitySpecialTextBinding b = start(SpecialTextActivity.class).binding;
        b.textInputEditText.setText("abc");
        b.button2.performClick();
        assertEquals("abc", text(b.textview));
        b.button1.performClick();
        // Here button1 clears the input field, not the output.
        assertEquals("", text(b.textInputEditText));
    }

    @Test
    public void randomDrawsCountNumbersInRange() {
        ActivityRandomBinding b = start(RandomActivity.class).binding;
        b.textInputEditText1.setText("5");
        b.textInputEditText2.setText("7");
        b.seekbar1.setValue(20);
        b.button2.performClick();
        BaseAdapter<HashMap<String, Object>> adapter = (BaseAdapter) b.rv.getAdapter();
        // The slider value sets how many numbers are drawn.
        assertEquals(20, adapter.getItemCount());
        for (HashMap<String, Object> item : adapter.getData()) {
            int n = Integer.parseInt((String) item.get(""));
            // Both bounds are inclusive, so 5 and 7 may both appear.
            assertTrue(n >= 5 && n <= 7);
        }
    }

    @Test
    public void luckyWheelTakesNamesAndStopsMidSector() {
        ActivityLuckyWheelBinding b = start(LuckyWheelActivity.class).binding;
        // The floating button opens a dialog for the names; its positive button applies them to
        // the wheel.
        b.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RotatePan pan = b.rotatePan;
        assertEquals(120, pan.sectorAngle); // the hidden separator "" splits per character
        // Three spins check that the stop lands mid-sector every time, not by chance once.
        for (int spin = 0; spin < 3; spin++) {
            b.go.performClick();
            // The button stays disabled while the wheel turns; ten seconds on the test clock let
            // the animation finish.
            assertFalse(b.go.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(b.go.isEnabled());
            // The pointer is at the top (-90 degrees); find the drawn sector it points into, turned by the end angle.
            String[] chosen = new String[2];
            // This canvas records what the wheel draws instead of painting it.
            pan.draw(new Canvas() {
                float into;

                @Override
                public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                    // into is how far past the arc's start the top pointer lies, in degrees from 0
                    // up to 360; an end angle of 30 and an arc starting at 0 give (-120 % 360 +
                    // 360) % 360 = 240.
                    into = ((-90 - pan.currentAngle - start) % 360 + 360) % 360;
                }

                @Override
                public void drawTextOnPath(String name, Path path, float h, float v, Paint paint) {
                    // The test relies on each sector's name being drawn right after its arc, so a
                    // value under the sector angle puts the pointer inside that sector.
                    if (into < pan.sectorAngle) {
                        chosen[0] = name;
                        chosen[1] = String.valueOf(into);
                    }
                }
            });
            assertTrue(chosen[0], "abc".contains(chosen[0]));
            // 60.0 is half of the 120-degree sector.
            assertEquals("60.0", chosen[1]); // the middle of the chosen sector
        }
    }

    @Test
    public void lanzouKeepsASavedLinkAndTheNextScreenOpens() {
        start(LanzouActivity.class).binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("https://a.example/f");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // BaseActivity reads the theme from the preferences first; the link is read back as a tab, also once turned.
        ActivityController<LanzouActivity> next = Robolectric.buildActivity(LanzouActivity.class).setup().recreate();
        assertEquals("https://a.example/f", String.valueOf(next.get().binding.tab.getTabAt(0).getText()));
        // The pager drops the pages kept from before the turn, and keeps the one shown.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(1, next.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void ledPreviewStartsTheShow() {
        LedActivity led = start(LedActivity.class);
        led.binding.textInputEditText.setText("hi");
        led.binding.button.performClick();
        // getNextStartedActivity hands back the intent passed to startActivity without launching
        // it.
        Intent show = shadowOf(led).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        // Every extra has the hidden key "": the last one, the text size, wins.
        assertEquals(200, show.getIntExtra("", 0));
        // Building the show screen from that intent checks that it sets up without throwing.
        Robolectric.buildActivity(LedShowActivity.class, show).setup();
    }

    @Test
    public void wordBoardPreviewShowsAtTheChosenSize() {
        WordBoardActivity board = start(WordBoardActivity.class);
        board.binding.textInputEditText.setText("hi");
        board.binding.seekbar1.setValue(50);
        board.binding.fab.performClick();
        Intent show = shadowOf(board).getNextStartedActivity();
        assertEquals(WordBoardShowActivity.class.getName(), show.getComponent().getClassName());
        WordBoardShowActivity shown = Robolectric.buildActivity(WordBoardShowActivity.class, show).setup().get();
        // getTextSize is in pixels, so the slider value of 50 must reach the show screen as a
        // 50-pixel size.
        assertEquals(50f, shown.binding.txt.getTextSize(), 0.01f);
    }

    @Test
    public void timeTapTogglesTheControls() {
        ActivityController<TimeActivity> time = Robolectric.buildActivity(TimeActivity.class).setup();
        ActivityTimeBinding b = time.get().binding;
        // The starting visibility is read rather than assumed, so the check holds whichever state
        // the layout starts in.
        int before = b.layout.getVisibility();
        b.getRoot().performClick();
        assertEquals(before == View.GONE ? View.VISIBLE : View.GONE, b.layout.getVisibility());
        b.color.performClick();
        // The private timer field is read by name, so renaming it breaks this test.
        Timer clock = ReflectionHelpers.getField(time.get(), "timer");
        time.destroy(); // the clock stops with the screen
        // Timer.schedule throws IllegalStateException once the timer is cancelled or its thread
        // has ended, which shows that destroying the screen stopped it.
        assertThrows(IllegalStateException.class, () -> clock.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void rulerSavesItsCalibration() {
        ActivityRulerBinding b = start(RulerActivity.class).binding;
        // 2.54, the centimetres in an inch, is the starting calibration.
        assertEquals(2.54f, b.seekbar.getValue(), 0.001f);
        touch(b.seekbar, MotionEvent.ACTION_DOWN);
        touch(b.seekbar, MotionEvent.ACTION_UP);
        // A touch down and up with no move lowers the value; the test requires only that it ends
        // below 2.54.
        assertTrue(b.seekbar.getValue() < 2.54f);
        // Fewer centimetres per nominal inch: a real inch takes more pixels.
        RulerView.Scale scale = ReflectionHelpers.getField(b.rulerView, "scale");
        assertTrue(scale.pixelsPerInch > b.rulerView.getResources().getDisplayMetrics().ydpi);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        // The stored float must equal the slider's value, under an empty preference name in an
        // empty-named file.
        assertEquals(b.seekbar.getValue(), prefs.getFloat("", 0), 0.001f);
    }

    @Test
    public void screenTapsCycleColoursThenClose() {
        ScreenActivity screen = start(ScreenActivity.class);
        View root = screen.binding.getRoot();
        // These three colours follow the starting one, and a fourth tap finishes the screen.
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        for (int c : colours) {
            root.performClick();
            assertEquals(c, ((ColorDrawable) root.getBackground()).getColor());
        }
        root.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawStrokeUndoRedo() {
        ActivityDrawBinding b = start(DrawActivity.class).binding;
        View p = b.paletteView;
        touch(p, MotionEvent.ACTION_DOWN);
        // A move 10 ms later from (10, 10) to (50, 50) makes a stroke with length, so the up event
        // keeps it.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 50, 0));
        touch(p, MotionEvent.ACTION_UP);
        assertEquals(1, b.paletteView.drawingList.size());
        // card1 undoes the stroke and card2 redoes it.
        b.card1.performClick();
        assertEquals(0, b.paletteView.drawingList.size());
        b.card2.performClick();
        assertEquals(1, b.paletteView.drawingList.size());
    }

    @Test
    public void searchToolFiltersTheHiddenList() {
        ActivitySearchToolBinding b = start(SearchToolActivity.class).binding;
        b.textInputEditText.setText("a");
        // Typing leaves the list without an adapter at all.
        assertNull(b.rv.getAdapter()); // the hidden tool list has no names to show
    }

    @Test
    public void lengthConvertsFromTheTouchedField() {
        ActivityLengthBinding b = start(LengthActivity.class).binding;
        // The source is the field last touched, so this touch makes edit2 the one the others are
        // converted from.
        touch(b.edit2, MotionEvent.ACTION_DOWN);
        b.edit2.setText("1500");
        // 1500 metres in the second field give 1.5 in the first, a thousandth, and factors of ten
        // down to 1500000 millimetres in the fifth.
        assertEquals("1.5", text(b.edit1));
        assertEquals("15000", text(b.edit3));
        assertEquals("150000", text(b.edit4));
        assertEquals("1500000", text(b.edit5));
        assertEquals("Metres (m)", String.valueOf(b.layout2.getHint()));
        assertEquals("Millimetres (mm)", String.valueOf(b.layout5.getHint()));
        // Focus alone also picks the source field, without a touch.
        b.edit3.requestFocus(); // the keyboard's next action moves on without a touch
        b.edit3.setText("2");
        // 2 in the third field gives 0.2 metres, a tenth.
        assertEquals("0.2", text(b.edit2));
    }

    @Test
    public void volumeConvertsCubicMetres() {
        // Volume reuses the length layout, so its binding class is the length one.
        ActivityLengthBinding b = start(VolumeActivity.class).binding;
        touch(b.edit1, MotionEvent.ACTION_DOWN);
        // 2 cubic metres give 2000, 2000000 and 2000000000, a factor of 1000 per field down to
        // cubic millimetres.
        b.edit1.setText("2");
        assertEquals("2000", text(b.edit2));
        assertEquals("2000000", text(b.edit3));
        assertEquals("2000000000", text(b.edit4));
        assertEquals("Cubic metres (m³)", String.valueOf(b.layout1.getHint()));
        assertEquals("Cubic millimetres (mm³)", String.valueOf(b.layout4.getHint()));
    }

    /** Clears the chain (button 11), taps the relations (0 father to 9 younger sister) and "=" (12). */
    static String relate(ActivityRelationBinding b, int... relations) {
        // Clearing first stops a chain from an earlier call from carrying into this one.
        b.grid.getChildAt(11).performClick();
        for (int relation : relations) b.grid.getChildAt(relation).performClick();
        b.grid.getChildAt(12).performClick();
        return text(b.result);
    }

    @Test
    public void relationNamesTheRelativeOfATappedChain() {
        ActivityRelationBinding b = start(RelationActivity.class).binding;
        // 13 children: ten relations, then undo (10), clear (11) and "=" (12).
        assertEquals(13, b.grid.getChildCount());
        assertEquals("father", relate(b, 0));
        assertEquals("paternal grandmother", relate(b, 0, 1));
        assertEquals("you", relate(b, 2, 3)); // husband's wife
        assertEquals("paternal grandfather", relate(b, 0, 6, 0)); // father's elder brother's father
        // A chain with no name shows this message, while the chain typed so far stays above it,
        // each step followed by "'s ".
        assertEquals("No name for this relative", relate(b, 0, 6, 4));
        assertEquals("father's elder brother's son's ", text(b.textview));
    }

    @Test
    public void pianoLoadsASamplePerKeyAndAPressedKeyPlaysItsOwn() throws InterruptedException {
        // The player is one static instance; clearing it makes this screen build its own for this
        // test.
        PianoSoundPlayer.instance = null; // the shared player of a piano opened before
        ActivityPianoBinding b = start(PianoActivity.class).binding;
        PianoSoundPlayer player = PianoSoundPlayer.instance;
        ThreadPoolExecutor worker = (ThreadPoolExecutor) player.executor; // loads, then plays each press
        // The first completed task is the loading of the samples.
        await(() -> worker.getCompletedTaskCount() == 1);
        // As the device does, the sound pool reports each sample loaded.
        ShadowSoundPool pool = shadowOf(player.soundPool);
        // Samples are found by raw resource names key_0 to key_87, one per key.
        for (int key = 0; key < 88; key++) pool.notifyResourceLoaded(sample(key), true);
        shadowOf(Looper.getMainLooper()).idle();
        // After the load reports, the progress indicator is hidden.
        assertEquals(View.GONE, b.progress.getVisibility());
        ViewGroup keys = b.keyboard;
        assertEquals(88, keys.getChildCount());
        View key = keys.getChildAt(0); // white keys are added in front: C8, the last
        touch(key, MotionEvent.ACTION_DOWN);
        // A pressed key dims to 0.6 alpha and returns to 1 on release.
        assertEquals(0.6f, key.getAlpha(), 0.001f);
        touch(key, MotionEvent.ACTION_UP);
        assertEquals(1f, key.getAlpha(), 0.001f);
        // The second completed task is the playing of that first press.
        await(() -> worker.getCompletedTaskCount() == 2);
        touch(keys.getChildAt(87), MotionEvent.ACTION_DOWN); // black keys follow: A#7, the last
        await(() -> worker.getCompletedTaskCount() == 3);
        // Child 0 is C8, which counting from A0 as 0 is sample 87, played by the first press;
        // child 87 is A#7, sample 85; B7, sample 86, was never pressed.
        assertEquals(1, pool.getResourcePlaybacks(sample(87)).size());
        assertEquals(1, pool.getResourcePlaybacks(sample(85)).size());
        assertFalse(pool.wasResourcePlayed(sample(86)));
    }

    static int sample(int key) {
        // getIdentifier returns 0 when no raw resource has that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier("key_" + key, "raw", "com.fenvolin.tools");
    }
}
