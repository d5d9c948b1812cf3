/*
 * Collects two pictures into the surface and hidden fields, each through its own GetContent
 * launcher, and starts the merge in PictureHideActivity$1 once both are set. The first picker is
 * reached through PictureEditPickerClickListener with index 1, which calls launchPicker here. Both
 * pick results pass through load and show, so a cancelled or unreadable pick leaves the earlier
 * picture in place. The floating button's margins follow the bottom system inset.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.CallbackDispatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.TransitionHelper;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.ClickDispatchListener;
import com.google.android.material.search.ScreenClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureHideBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import app.dispatch.ListenerAdapter;

/**
 * Hidden picture: two images merged into one transparent picture that shows the first on a white
 * background and the second on a black one. The work runs in PictureHideActivity$1.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    /**
     * These fields are package-private so the worker in PictureHideActivity$1 can read both
     * pictures, and each stays null until its picker returns an image that can be decoded.
     */
    Bitmap surface;
    Bitmap hidden;

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 65));
        binding.ctl.setSubtitle(stringDecrypt("", 65));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        ViewUtils.doOnApplyWindowInsets(binding.fab, new CallbackDispatcher(0, this));
        ActivityResultLauncher<String> surfaceLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ListenerAdapter(0, this));
        // This launcher uses a method reference, so its result goes straight to onHiddenPicked.
        ActivityResultLauncher<String> hiddenLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onHiddenPicked);
        binding.button1.setOnClickListener(new PictureEditPickerClickListener(surfaceLauncher, 1));
        binding.button2.setOnClickListener(new ScreenClickDispatcher(18, hiddenLauncher));
        binding.fab.setOnClickListener(new ClickDispatchListener(20, this));
    }

    /** Keeps the button above the navigation bar. */
    public static WindowInsetsCompat onApplyInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Left, top and right get this plain margin, and only the bottom margin adds the bottom
        // system window inset to it.
        int margin = CommonUtils.dpToPx(activity.context, 16);
        ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        // requestLayout is needed because changing the margins of the existing LayoutParams does
        // not by itself start a new layout.
        view.requestLayout();
        // The insets are returned as they were received.
        return insets;
    }

    /** Picks the picture seen on white. */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 65));
    }

    /** Picks the picture seen on black. */
    public static void onLauncherClick(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 65));
    }

    public static void onImagePicked(PictureHideActivity activity, Uri uri) {
        Bitmap bitmap = activity.load(uri);
        if (bitmap != null) {
            activity.surface = bitmap;
            activity.show(activity.binding.card, activity.binding.img, bitmap);
        }
    }

    private void onHiddenPicked(Uri uri) {
        Bitmap bitmap = load(uri);
        if (bitmap != null) {
            hidden = bitmap;
            show(binding.card2, binding.img2, bitmap);
        }
    }

    /**
     * Returns null for a cancelled pick or when decodeSampledBitmap gives null, and callers then
     * keep the previous picture.
     */
    private Bitmap load(Uri uri) {
        return uri == null ? null : FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(context, uri));
    }

    private void show(View card, androidx.appcompat.widget.AppCompatImageView image, Bitmap bitmap) {
        TransitionHelper.beginTransition(binding.getRoot());
        card.setVisibility(View.VISIBLE);
        image.setImageBitmap(bitmap);
    }

    /** Make button: merges the two pictures and saves the result. */
    public static void handleClick(PictureHideActivity activity, View view) {
        // Both pictures are required, because the worker reads their sizes and pixels without null
        // checks.
        if (activity.surface == null || activity.hidden == null) {
            Toast.makeText(activity.context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        // The bar is reset before the thread starts, so the value from an earlier run is not shown
        // while the new one begins.
        activity.binding.progress.setProgress(0);
        new Thread(new PictureHideActivity$1(activity)).start();
    }
}
