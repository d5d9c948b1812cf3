/*
 * Drags a floating window view by touch and snaps it to the left or right screen edge on release.
 * Each event edits the owner's shared layout params in place and pushes them through the owner's
 * window manager. dragState records whether the start position has already been captured for the
 * current drag.
 */
package com.fenvolin.tools.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class FloatingViewTouchListener implements View.OnTouchListener {

    public final FloatingViewState owner;

    public int startX;

    public int startY;

    public float touchDownX;

    public float touchDownY;

    // 0: idle, 1: dragging
    public int dragState;

    public FloatingViewTouchListener (FloatingViewState owner) {
        this.owner = owner;
        this.dragState = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouch (View v, MotionEvent event) {
        int actoinType = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        WindowManager.LayoutParams params;
        // While idle, every event re-captures the window position, so startX and startY hold where
        // the view sat before the drag began.
        if (dragState == 0) {
            params = owner.layoutParams;
            startX = params.x;
            startY = params.y;
        }
        if(actoinType == MotionEvent.ACTION_DOWN){
            touchDownX = curX;
            touchDownY = curY;
        }else if(actoinType == MotionEvent.ACTION_MOVE){
            params = owner.layoutParams;
            // Moves the window by a third of the finger's offset from the DOWN point; the offset
            // is cast before dividing, e.g. 31.9 px becomes 31 and moves the window 10 px per
            // event.
            params.x += (int) (curX - touchDownX) / 3;
            params.y += (int) (curY - touchDownY) / 3;
            dragState = 1;
            owner.windowManager.updateViewLayout(owner.floatView, params);
        }else if(actoinType == MotionEvent.ACTION_UP){
            params = owner.layoutParams;
            int x = params.x;
            int y = params.y;
            // snap to the nearest screen edge once the view was really dragged
            if (Math.abs(startX - x) > 20 || Math.abs(startY - y) > 20) {
                params = owner.layoutParams;
                // A window left of the middle goes to x = 0 and any other to x = screenWidth; with
                // screenWidth 1080, a release at x = 500 snaps to 0.
                if (params.x < owner.screenWidth / 2) {
                    params.x = 0;
                } else {
                    params.x = owner.screenWidth;
                }
                owner.windowManager.updateViewLayout(owner.floatView, params);
                // dragState only resets after a move of more than 20 px, so after a shorter drag
                // the old start point is kept for the next gesture.
                dragState = 0;
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent does not run for
        // these touches.
        return true;
    }
}
