/*
 * Runs a drawing screen over a PaletteView, where toolbar cards switch between draw and eraser
 * mode, undo and redo strokes, and clear the canvas. Undo and redo move DrawStep entries between
 * the view's drawingList and removedList, then ask it to redraw. Three menu items set the pen size
 * from a slider dialog, pick the pen colour, and save the canvas as an image. Saving shows a
 * loading dialog, works on a background thread, and each of its paths dismisses that dialog.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDrawBinding;
import com.fenvolin.tools.databinding.DialogSeekbarBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.widget.ColorPickerDialog;
import com.fenvolin.tools.widget.PaletteView;

import themes.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {

    /**
     * Pen colour kept between colour-picker openings, seeded into the picker; the value is the
     * ARGB int for opaque black.
     */
    private int textColor = -16777216;
    /**
     * Pen size kept between slider dialogs; it starts the slider and is updated only when the
     * positive button is pressed.
     */
    private int hbdx = 6;

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        binding.toolbar.setTitle(stringDecrypt("", 74));
        binding.toolbar.setSubtitle(stringDecrypt("", 74));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.card3.setCardBackgroundColor(ThemeColors.getColor(context, com.google.android.material.R.attr.colorPrimary, R.color.colorPrimary));
        binding.card1.setOnClickListener(v -> undoStroke(v));
        binding.card2.setOnClickListener(v -> redo(v));
        // Card3 and card4 act as a two-way toggle: the chosen card gets the primary colour and the
        // other turns transparent, so exactly one shows as active.
        binding.card3.setOnClickListener(v -> {
            binding.card4.setCardBackgroundColor(Color.TRANSPARENT);
            binding.card3.setCardBackgroundColor(ThemeColors.getColor(context, com.google.android.material.R.attr.colorPrimary, R.color.colorPrimary));
            binding.paletteView.setMode(PaletteView.Mode.DRAW);
        });
        binding.card4.setOnClickListener(v -> {
            binding.card4.setCardBackgroundColor(ThemeColors.getColor(context, com.google.android.material.R.attr.colorPrimary, R.color.colorPrimary));
            binding.card3.setCardBackgroundColor(Color.TRANSPARENT);
            binding.paletteView.setMode(PaletteView.Mode.ERASER);
        });
        binding.card5.setOnClickListener(v -> clearPalette(v));
        CommonUtils.setRoundedBackground(context, binding.bottom, ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.transparent), 3, 0, 0);
        CommonUtils.setOutlineRadius(binding.bottom, 0);
        CommonUtils.setOutlineRadius(binding.linear, 0);
    }

    /**
     * Pops the newest step off removedList and pushes it back onto drawingList. With the lists A,B
     * drawn and C undone, redo gives A,B,C again. hasDrawing is set because at least one step now
     * exists.
     */
    private void redo(View v) {
        PaletteView paletteView = binding.paletteView;
        ArrayList<PaletteView.DrawStep> removedList = paletteView.removedList;
        // A null removedList counts as empty, so redo before any undo does nothing.
        int size = removedList == null ? 0 : removedList.size();
        if (size > 0) {
            PaletteView.DrawStep step = paletteView.removedList.remove(size - 1);
            paletteView.drawingList.add(step);
            paletteView.hasDrawing = true;
            paletteView.redraw();
        }
    }

    /**
     * Moves the newest step from drawingList onto removedList, so redo can bring it back in
     * reverse order of undoing.
     */
    public void undoStroke(View v) {
        PaletteView paletteView = binding.paletteView;
        ArrayList<PaletteView.DrawStep> drawingList = paletteView.drawingList;
        int size = drawingList == null ? 0 : drawingList.size();
        if (size > 0) {
            PaletteView.DrawStep step = paletteView.drawingList.remove(size - 1);
            // removedList is created lazily on the first undo; the 20 is only its starting
            // capacity, not a limit.
            if (paletteView.removedList == null) {
                paletteView.removedList = new ArrayList<>(20);
            }
            // size was read before the removal, so 1 means the list just became empty and the
            // canvas no longer has drawing.
            if (size == 1) {
                paletteView.hasDrawing = false;
            }
            paletteView.removedList.add(step);
            paletteView.redraw();
        }
    }

    /**
     * Does nothing until the view has a buffer bitmap. Both lists are emptied, so a cleared canvas
     * cannot be redone.
     */
    private void clearPalette(View v) {
        PaletteView paletteView = binding.paletteView;
        if (paletteView.bufferBitmap != null) {
            ArrayList<PaletteView.DrawStep> drawingList = paletteView.drawingList;
            if (drawingList != null) {
                drawingList.clear();
            }
            ArrayList<PaletteView.DrawStep> removedList = paletteView.removedList;
            if (removedList != null) {
                removedList.clear();
            }
            paletteView.hasDrawing = false;
            // Wiping the buffer to transparent and invalidating shows the empty canvas without
            // replaying steps.
            paletteView.bufferBitmap.eraseColor(Color.TRANSPARENT);
            paletteView.invalidate();
        }
    }

    /**
     * Runs on the worker thread started from the save menu item, so each path must dismiss the
     * loading dialog shown before it started.
     */
    private void saveDrawing() {
        try {
            //获取可供获取Bitmap的视图画板
            View tempViewPalette = binding.paletteView;
            Bitmap bitmap = Bitmap.createBitmap(tempViewPalette.getDrawingCache());//获取视图缓存转换为Bitmap
            tempViewPalette.destroyDrawingCache();//回收资源
            // A null result from saveBitmap means nothing was written; the else branch then only
            // closes the loading dialog.
            String imageFilePath = CommonUtils.saveBitmap(bitmap, stringDecrypt("", 74) + context.getString(R.string.draw) + stringDecrypt("", 74), stringDecrypt("", 74) + new SimpleDateFormat(stringDecrypt("", 74)).format(new Date()) + stringDecrypt("", 74));
            if (imageFilePath != null) {
                // The scan callback gets the content uri of the new file. That uri is broadcast
                // before the saved path is shown on the UI thread.
                MediaScannerConnection.scanFile(context, new String[]{imageFilePath}, null, (path, uri) -> {
                    Intent mediaScanIntent = new Intent(stringDecrypt("", 74));
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                    CommonUtils.loadingDialog.dismiss();
                    ((Activity) context).runOnUiThread(() -> showSavedPath(imageFilePath));
                });
            } else {
                CommonUtils.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.loadingDialog.dismiss();
            ((Activity) context).runOnUiThread(() -> showMessage());

        }
    }

    /**
     * Shows a long Snackbar above the bottom bar, with the part of the saved path that
     * substringBetween cuts out after the external storage path.
     */
    public void showSavedPath(String imageFilePath) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 74) + CommonUtils.substringBetween(imageFilePath, FileUtils.getExternalStoragePath(), ""), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 74), v -> {

        });
        snackbar.show();
    }

    private void showMessage() {
        Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0, 1 and 2 are the ones tested in onOptionsItemSelected. The 2 passed to
        // setShowAsAction is MenuItem.SHOW_AS_ACTION_ALWAYS, so all three stay as toolbar icons.
        menu.add(0, 0, 0, stringDecrypt("", 74)).setIcon(com.fenvolin.tools.R.drawable.ic_paint_size).setShowAsAction(2);
        menu.add(0, 1, 0, stringDecrypt("", 74)).setIcon(com.fenvolin.tools.R.drawable.ic_palette_easel).setShowAsAction(2);
        menu.add(0, 2, 0, stringDecrypt("", 74)).setIcon(com.fenvolin.tools.R.drawable.ic_paint_palette).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // This local binding hides the activity's field inside this block, which is why the
            // pen size is set through this.binding.
            DialogSeekbarBinding binding = DialogSeekbarBinding.inflate(LayoutInflater.from(context));
            AlertDialog seekbarDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 74), null).setNegativeButton(stringDecrypt("", 74), null).setView(binding.getRoot()).create();
            seekbarDialog.setTitle(stringDecrypt("", 74));
            // Button listeners are attached on show because getButton returns the buttons only
            // once the dialog exists. Replacing the default handler also stops auto-dismiss, so
            // each handler calls dismiss itself.
            seekbarDialog.setOnShowListener(dialog -> {
                Button positiveButton = seekbarDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = seekbarDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(v -> {
                    seekbarDialog.dismiss();
                    hbdx = (int) binding.seekbar.getValue();
                    this.binding.paletteView.setPenRawSize(hbdx);
                });
                negativeButton.setOnClickListener(v -> seekbarDialog.dismiss());
            });
            seekbarDialog.show();
            // The slider is filled with the current size only after show(). The label formatter
            // trims the float value to an int, as 6.0 shows as 6.
            binding.seekbar.setValue(hbdx);
            binding.seekbar.setLabelFormatter(value -> String.valueOf((int) value));
        }
        if (id == 1) {
            // The picker opens on the current colour with no alpha slider, so chosen colours stay
            // as the picker returns them without an alpha choice.
            ColorPickerDialog.ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
            builder.dialogId = 0;
            builder.showAlphaSlider = false;
            builder.color = this.textColor;
            builder.showColorShades = true;
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    DrawActivity.this.textColor = color;
                    binding.paletteView.setPenColor(DrawActivity.this.textColor);
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                }
            });
            dialog.show(getSupportFragmentManager(), stringDecrypt("", 74));
        }
        if (id == 2) {
            // The loading dialog is shown on the UI thread before the save thread starts;
            // saveDrawing closes it when done or failed.
            CommonUtils.showLoadingDialog(context);
            new Thread(() -> saveDrawing()).start();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns each pair of characters in s into one byte, using each character's position in a
     * lookup string as a nibble. It then undoes a chained XOR and decodes the bytes with a named
     * charset. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int index = 0;
            byte[] bytes = new byte[s.length() / 2];
            char[] chars = s.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                index = 2 * i;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // The mask is key XOR 0x4d, so a key of 74 gives 7.
            byte mask = (byte) (key ^ 0x4d);
            int value = bytes[0] ^ 20;
            bytes[0] = (byte) value;
            // Each output byte depends on every earlier one: value keeps the running XOR of all
            // previous results, the current input byte and the mask.
            for (int i = 1; i < bytes.length; i++) {
                value ^= bytes[i] ^ mask;
                bytes[i] = (byte) value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Does the same wiring as the onShow listener in onOptionsItemSelected, with the activity
     * passed explicitly. The dialog must already be shown for getButton to return its buttons.
     */
    public static void setupSeekbarDialogButtons(DrawActivity activity, AlertDialog seekbarDialog, DialogSeekbarBinding binding, android.content.DialogInterface dialog) {
        seekbarDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            seekbarDialog.dismiss();
            activity.hbdx = (int) binding.seekbar.getValue();
            activity.binding.paletteView.setPenRawSize(activity.hbdx);
        });
        seekbarDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> seekbarDialog.dismiss());
    }

    /**
     * Repeats the card3 click handling: highlights card3, clears card4 and puts the palette in
     * draw mode.
     */
    public static void selectFirstMode(DrawActivity activity, View v) {
        activity.binding.card4.setCardBackgroundColor(Color.TRANSPARENT);
        activity.binding.card3.setCardBackgroundColor(ThemeColors.getColor(activity.context, com.google.android.material.R.attr.colorPrimary, R.color.colorPrimary));
        activity.binding.paletteView.setMode(PaletteView.Mode.DRAW);
    }

    /**
     * Repeats the media-scan callback from saveDrawing: it broadcasts the scanned uri, closes the
     * loading dialog and shows the saved path on the UI thread.
     */
    public static void onSaveComplete(DrawActivity activity, String imageFilePath, String path, android.net.Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 74));
        mediaScanIntent.setData(uri);
        activity.context.sendBroadcast(mediaScanIntent);
        CommonUtils.loadingDialog.dismiss();
        activity.runOnUiThread(() -> activity.showSavedPath(imageFilePath));
    }
}
