// A small stand-in for XPopup's BasePopupView (XPopup library), written from this app's calls: a
// dimmed layer over the whole activity window holding the popup's layout (getImplLayoutId): show()
// attaches it, then (as XPopup does) inflates the layout and runs onCreate() on the first show; a tap
// on the dimmed part or Back dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Places the inflated layout in this layer. */
    protected abstract void addContent(View content);

    protected void onCreate() {
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        int flags = 0;
        if (Boolean.FALSE.equals(popupInfo.hasStatusBar)) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (Boolean.FALSE.equals(popupInfo.hasNavigationBar)) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        setSystemUiVisibility(flags);
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(this, -1, -1);
        requestFocus();
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addContent(content);
            onCreate();
        }
    }

    /**
     * The layer is removed at once here, unlike XPopup, which plays the popup's dismiss animation
     * first.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
