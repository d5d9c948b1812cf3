/*
 * Finds the binding classes from the file names in the source folder and calls each one's static
 * inflate by reflection. Failures are collected, so a single run reports every broken binding. An
 * activity set up by Robolectric supplies the themed inflater and a parent.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvolin.tools.activity.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every binding inflates its layout and finds each view it binds, of the class it binds it as. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, which must be the module root; listFiles
        // gives null when the folder is not found there.
        File[] files = new File("src/main/java/com/fenvolin/tools/databinding").listFiles();
        for (File file : files) {
            String name = "com.fenvolin.tools.databinding." + file.getName().replace(".java", "");
            try {
                // Passing false for attach builds the views against parent without adding them to
                // it.
                Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } catch (Throwable e) {
                // invoke wraps the binding's own exception, so the cause is reported whenever
                // there is one.
                failed.add(name + ": " + (e.getCause() == null ? e : e.getCause()));
            }
        }
        // The failure message lists every broken binding, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
