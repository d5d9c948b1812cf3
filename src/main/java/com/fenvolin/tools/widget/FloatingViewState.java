/*
 * Keeps one process-wide holder for the floating clock's view, window manager, layout params and
 * screen size, so separate callers reach the same window state. getInstance builds it on the first
 * call from the caller's application context; later calls ignore their argument and return that
 * same instance.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvolin.tools.R;

/** The floating clock shared by its service and its drag listener: view, window and screen size. */
public final class FloatingViewState {
    private static FloatingViewState instance;

    public final Context context;
    public View view;
    /** The view the window manager shows; the drag listener moves it. */
    public View floatView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public int screenWidth;
    public int screenHeight;

    private FloatingViewState(Context context) {
        this.context = context;
    }

    public static synchronized FloatingViewState getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingViewState(context.getApplicationContext());
        }
        return instance;
    }

    /** Shows the time in the floating view. */
    public void setTime(String time) {
        // floatView is pointed at the current view on every update, so the drag listener moves
        // whichever view the clock last wrote to; with no view, both stay null and no text is set.
        floatView = view;
        if (view != null) {
            ((TextView) view.findViewById(R.id.time)).setText(time);
        }
    }
}
