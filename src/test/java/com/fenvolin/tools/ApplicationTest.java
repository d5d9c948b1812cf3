/*
 * Checks the side effects of the application's start-up under Robolectric. It expects exactly one
 * notification channel, of high importance, a CrashHandler installed as the default
 * uncaught-exception handler, and a set image-loader instance.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.fenvolin.tools.application.Application;
import com.fenvolin.tools.widget.xrichtext.ImageLoaderSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import helper.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void onCreateSetsUpChannelCrashHandlerAndImageLoader() {
        // Robolectric has already created the application and run its onCreate before the test
        // body, so the checks read the state it left behind.
        Application app = (Application) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> channels = manager.getNotificationChannels();
        assertEquals(1, channels.size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channels.get(0).getImportance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(ImageLoaderSetup.instance != null);
    }
}
