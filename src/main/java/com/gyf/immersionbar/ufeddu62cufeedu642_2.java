package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/** The app's status-bar setup over ImmersionBar: transparent bar, title bar, dark icons. */
public final class ufeddu62cufeedu642_2 {
    private final ImmersionBar bar;

    private ufeddu62cufeedu642_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static ufeddu62cufeedu642_2 ﺵبهﺩ(Activity activity) {
        return new ufeddu62cufeedu642_2(ImmersionBar.with(activity));
    }

    public void ﺯكعض() {
        bar.transparentStatusBar();
    }

    public void فﻍﺥﻙ(View titleBar) {
        bar.titleBar(titleBar);
    }

    public void ﺝمحﺯ(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
    }

    public void فمضﺝ(boolean darkIcon) {
        bar.navigationBarDarkIcon(darkIcon);
    }

    public void ﺙلﺩج() {
        bar.init();
    }
}
