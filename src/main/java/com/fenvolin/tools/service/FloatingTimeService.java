/*
 * Shows the current time, with milliseconds, in a floating overlay window in the top-right corner
 * and refreshes it every few milliseconds. onCreate inflates the view into the shared
 * FloatingViewState, sets up window parameters, adds the view through the WindowManager, and
 * starts a self-posting Runnable. The Runnable rewrites the time through the same state on each
 * tick. onDestroy stops the loop, then removes the view and clears the state. formatCurrentTime
 * builds the text, and decryptString supplies every literal it uses.
 */
package com.fenvolin.tools.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenvolin.tools.widget.FloatingViewState;
import com.fenvolin.tools.widget.FloatingViewTouchListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class FloatingTimeService extends Service {

    /**
     * A 10 ms delay gives up to about 100 time updates per second on the main thread.
     */
    public final int intervalMillis = 10;
    public final Handler handler = new Handler();

    public FloatingTimeService() {
        new SimpleDateFormat(decryptString("0e087a5f085f4108"));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        //开启悬浮窗
        FloatingViewState floatingState = FloatingViewState.getInstance(this);
        View view = floatingState.view;
        Context context = floatingState.context;
        if (view == null) {
            // The view is inflated only while the state holds none; onDestroy clears it so a later
            // start inflates a fresh one.
            floatingState.view = LayoutInflater.from(context).inflate(2131427661, null);
        }

        String serviceName;
        try {
            // Builds the system service name at runtime. Each pair of hex digits becomes a byte,
            // the first byte is XORed with 0x45, and each later byte is XORed with the previous
            // result and 59. If this throws, the name falls back to an empty string.
            char[] chars = "32253c313023".toCharArray();
            byte[] bytes = new byte[6];
            for (int i = 0; i < 6; i++) {
                int offset = i * 2;
                int high = "0123456789abcdef".indexOf(chars[offset]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[offset + 1]) | high);
            }
            byte key = (byte) 59;
            byte result = (byte) (bytes[0] ^ 0x45);
            bytes[0] = result;
            for (int i = 1; i < 6; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            serviceName = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            serviceName = "";
        }

        floatingState.screenHeight = (floatingState.windowManager = (WindowManager) context.getSystemService(serviceName))
                .getDefaultDisplay().getHeight();
        floatingState.screenWidth = floatingState.windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        floatingState.layoutParams = params;
        params.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // 不获取焦点，且不拦截窗口外的触摸
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 半透明
        params.format = PixelFormat.TRANSLUCENT;
        // 8.0 及以上使用应用悬浮窗类型，否则使用系统提示窗类型
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 右上角
        params.gravity = Gravity.TOP | Gravity.END;
        // Uses the resources' display metrics here, while screenHeight came from the default
        // display; the two can differ, for example when system bars are excluded.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams layoutParams = floatingState.layoutParams;
        // Example: heightPixels 2000 and screenHeight 2000 give y = 2000 - 1600 = 400 pixels down
        // from the top edge.
        layoutParams.y = heightPixels - floatingState.screenHeight * 4 / 5;
        layoutParams.x = widthPixels;
        // Colour 0 is fully transparent, so only the layout's contents show.
        floatingState.view.setBackgroundColor(0);
        floatingState.view.setVisibility(View.VISIBLE);
        floatingState.view.setOnTouchListener(new FloatingViewTouchListener(floatingState));
        // addView can throw, for example without overlay permission. The error is logged and the
        // service keeps running.
        try {
            floatingState.windowManager.addView(floatingState.view, floatingState.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the first time at once; the Runnable then takes over after the first delay.
        String time = formatCurrentTime();
        FloatingViewState state = FloatingViewState.getInstance(this);
        state.setTime(time);
        handler.postDelayed(r, intervalMillis);
    }

    /**
     * Reposts itself after every run, so the loop continues until onDestroy removes it.
     */
    public final Runnable r = new Runnable() {
        @Override
        public void run() {
            FloatingViewState state = FloatingViewState.getInstance(FloatingTimeService.this);
            String time = formatCurrentTime();
            state.setTime(time);
            handler.postDelayed(this, intervalMillis);
        }
    };

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public final void onDestroy() {
        // Done first so that no queued tick runs after the view is removed.
        handler.removeCallbacks(r);
        //关闭悬浮窗
        FloatingViewState state = FloatingViewState.getInstance(this);
        if (null != state.windowManager && null != state.view) {
            try {
                // The view may never have been added, for example without overlay permission.
                state.windowManager.removeViewImmediate(state.view);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing both fields lets the check in onCreate inflate and add a new view next
            // time.
            state.view = null;
            state.windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * Reads every field from one Calendar snapshot in a fixed time zone, so they match. Each field
     * below its width gets a decoded prefix: hours, minutes and seconds below 10 get a
     * one-character prefix. Milliseconds get a two-character prefix below 10 and a one-character
     * prefix from 10 to 99, so 5 takes the first branch and 45 the second. The fields are joined
     * with a decoded separator.
     */
    public static String formatCurrentTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(decryptString("010211771b0a0208")));

        String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = decryptString("76") + hour;
        }

        String min = String.valueOf(cal.get(Calendar.MINUTE));
        if (cal.get(Calendar.MINUTE) < 10) {
            min = decryptString("76") + min;
        }

        String sed = String.valueOf(cal.get(Calendar.SECOND));
        if (cal.get(Calendar.SECOND) < 10) {
            sed = decryptString("76") + sed;
        }

        String mic = String.valueOf(cal.get(Calendar.MILLISECOND));
        if (cal.get(Calendar.MILLISECOND) < 10) {
            mic = decryptString("7608") + mic;
        } else if (cal.get(Calendar.MILLISECOND) < 100) {
            mic = decryptString("76") + mic;
        }

        return hour + decryptString("7c") + min + decryptString("7c") + sed + decryptString("7c") + mic;
    }

    /**
     * Each pair of lowercase hex digits becomes one byte. The first byte is XORed with 0x46, and
     * each later byte is XORed with the previous decoded byte and the key 8. The result is read as
     * UTF-8. An odd final character is ignored, and uppercase digits give indexOf -1, which
     * corrupts the byte. Any exception, including one from an empty input, is logged and yields an
     * empty string.
     */
    public static String decryptString(String str) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                int high = "0123456789abcdef".indexOf(chars[offset]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[offset + 1]) | high);
            }
            byte key = (byte) 8;
            byte result = (byte) (bytes[0] ^ 0x46);
            bytes[0] = result;
            for (int i = 1; i < length; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
