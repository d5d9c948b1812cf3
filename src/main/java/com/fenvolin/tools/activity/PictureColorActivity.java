/*
 * Extracts the main colours of a picked picture and copies a chosen one to the clipboard. The
 * picker result arrives in handlePickedImage, which stores the decoded bitmap and clears old
 * colour cards. The button runs Palette on the bitmap and builds one card per swatch, with the
 * colour stored in the card's tag. Tapping a card saves that colour in chosen and opens a list of
 * its hex and RGB forms, and the list's handler rebuilds the same two strings to copy the one
 * picked.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.exifinterface.media.TransitionHelper;
import androidx.palette.graphics.Palette;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ClickDispatchListener;
import com.google.android.material.search.ToolClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureSketchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.activity.result.ScreenCallbackDispatcher;

/**
 * Colours of a picture: pick an image, take its main colours (Palette), tap one to copy it as
 * hex or as RGB.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureSketchBinding> {
    private Bitmap bitmap;
    private LinearLayoutCompat colors;
    /**
     * Colour of the last tapped card; the dialog's item handler receives only the item index, so
     * the colour is kept here between the two callbacks.
     */
    private int chosen;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 60));
        binding.ctl.setSubtitle(stringDecrypt("", 60));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(18, this));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // The cards go into this column inside binding.linear, so they can be cleared without
        // touching the layout's own views.
        colors = new LinearLayoutCompat(context);
        colors.setOrientation(LinearLayoutCompat.VERTICAL);
        binding.linear.addView(colors);
        // registerForActivityResult must run before the activity starts, so the launcher is made
        // during setup.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ScreenCallbackDispatcher(16, this));
        binding.button1.setOnClickListener(new PictureLauncherListener(launcher, 0));
        binding.button2.setText(R.string.get_colours);
        binding.button2.setOnClickListener(new ToolClickListener(19, this));
    }

    public static void handleClick(PictureColorActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 60));
    }

    public static void handlePickedImage(PictureColorActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        // A failed decode leaves bitmap null and an empty image, and onButtonClick then shows its
        // toast instead of running Palette.
        activity.bitmap = FileUtils.decodeSampledBitmap(FileUtils.getPathFromUri(activity.context, uri));
        TransitionHelper.beginTransition(activity.binding.getRoot());
        // Cards from the previous picture are removed so they never stand for the new one.
        activity.colors.removeAllViews();
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.bitmap);
    }

    /** Takes the picture's main colours, most used first, as a column of colour cards. */
    public static void onButtonClick(PictureColorActivity activity, View view) {
        if (activity.bitmap == null) {
            Toast.makeText(activity.context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
            return;
        }
        // generate with a listener runs asynchronously; the callback clears the column again, so a
        // second tap replaces the cards instead of adding more.
        Palette.from(activity.bitmap).generate(palette -> {
            activity.colors.removeAllViews();
            List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
            // Sorted by descending pixel count; the subtraction cannot overflow because
            // populations are non-negative counts no larger than the pixel total.
            swatches.sort((a, b) -> b.getPopulation() - a.getPopulation());
            int height = CommonUtils.dpToPx(activity.context, 48);
            for (Palette.Swatch swatch : swatches) {
                MaterialCardView card = new MaterialCardView(activity.context);
                card.setCardBackgroundColor(swatch.getRgb());
                // The colour travels in the tag to onColorClick, which unboxes it with an int
                // cast.
                card.setTag(swatch.getRgb());
                card.setOnClickListener(new ActivityClickListener(22, activity));
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, height);
                // For example, 48 dp cards get an 8 dp gap above each.
                params.topMargin = height / 6;
                activity.colors.addView(card, params);
            }
        });
    }

    /** A colour card: offers the colour as hex or as RGB. */
    public static void onColorClick(PictureColorActivity activity, View view) {
        activity.chosen = (int) view.getTag();
        new MaterialAlertDialogBuilder(activity.context)
                .setItems(formats(activity.chosen), new SwitchDialogClickListener(0, activity))
                .show();
    }

    /** Copies the colour in the chosen form. */
    public static void onColorClick(PictureColorActivity activity, DialogInterface dialog, int which) {
        // Item 0 is the hex form and item 1 the RGB form, in the same order as the list shown.
        String text = formats(activity.chosen)[which];
        ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(activity.context, stringDecrypt("", 60) + text, Toast.LENGTH_SHORT).show();
    }

    private static String[] formats(int color) {
        // Alpha is masked off and the value padded to six hex digits: 0xFF3366CC gives #3366CC,
        // and the second form gives 51, 102, 204.
        return new String[]{
                String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF),
                String.format(Locale.ROOT, "%d, %d, %d", Color.red(color), Color.green(color), Color.blue(color))};
    }
}
