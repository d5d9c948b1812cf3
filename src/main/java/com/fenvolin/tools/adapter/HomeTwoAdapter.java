/*
 * Binds a home-screen list in which every row except the last is a collapsible card of tool chips,
 * and the last row is a card listing the tools kept in FirstActivity.hideTools. Each card's
 * expanded or collapsed state is read from and written back to SharedPreferences under a key taken
 * from the row's item, both at bind time and on every toggle. Chip taps go to ToolItemRouter or to
 * an Intent. A long press on a normal chip opens a dialog whose confirm button adds the chip text
 * to the front of MainActivity.list and saves that list as JSON.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.DialogPermissionBinding;
import com.fenvolin.tools.databinding.FragmentHomeTwoBinding;
import com.fenvolin.tools.databinding.ItemHomeTwoBinding;
import com.fenvolin.tools.databinding.ItemHomeTwoBottomBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Items are string-keyed maps supplied to BaseAdapter; all field lookups use keys produced by
 * stringDecrypt.
 */
public class HomeTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The fragment's binding, whose root is used as the scene root for the expand and collapse
     * transitions.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;

    /**
     * Turns a hex-style string into text. Each pair of characters gives one byte: the first
     * character is the high nibble and the second the low nibble, both found by indexOf. A
     * trailing odd character is ignored. The first byte is XORed with a fixed constant. Each later
     * byte is XORed with the already decoded byte before it and with a key-derived byte, so
     * decoding must run strictly left to right. Any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            byte[] buf = new byte[len / 2];
            char[] hexChars = str.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int pos = i * 2;
                buf[i] = (byte) (("".indexOf(hexChars[pos])) << 4 | ("".indexOf(hexChars[pos + 1])));
            }
            // With key 21, the key-derived byte is 21 ^ 95 = 74.
            byte xk = (byte) (key ^ 95);
            buf[0] = (byte) (buf[0] ^ 13);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i - 1] ^ buf[i] ^ xk);
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public HomeTwoAdapter(FragmentHomeTwoBinding fragmentHomeTwoBinding, ArrayList<HashMap<String, 
        Object>> realSource) {
        super(realSource);
        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    }

    /**
     * Returns the position itself, so every row gets its own view type and onCreateView can pick
     * the bottom layout by comparing the type with the last index.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // For 5 items, only type 4 gets the bottom binding and types 0 to 3 get the normal row
        // binding.
        if (viewType == getDataSize() - 1) {
            return ItemHomeTwoBottomBinding.class;
        } else {
            return ItemHomeTwoBinding.class;
        }
    }

    @Override
    @SuppressLint("")
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int viewType,
            int position,
            ArrayList<HashMap<String, Object>> realSource) {
        // The last row lists hidden tools instead of the item's own chip text.
        if (position == getDataSize() - 1) {
            ItemHomeTwoBottomBinding binding = (ItemHomeTwoBottomBinding) viewBinding;
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 21))));
            binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 21))));
            binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 21)));
            // Shows the number of hidden tools followed by a fixed suffix.
            binding.text.setText(FirstActivity.hideTools.size() + stringDecrypt("", 21));

            for (HashMap<String, Object> map : FirstActivity.hideTools) {
                Chip chip;
                // Inflates the chip layout with binding.group as the parent for layout parameters,
                // but does not attach it; addView below attaches it.
                chip =
                        (Chip)
                                ((Activity) context)
                                        .getLayoutInflater()
                                        .inflate(
                                                2131427603,
                                                binding.group,
                                                false);

                // Set text and click listener for the Chip
                chip.setText(String.valueOf(map.get(stringDecrypt("", 21))));
                chip.setChipIconVisible(true);
                // Each listener captures its own map, so a tap acts on the hidden tool that the
                // chip was built from.
                chip.setOnClickListener(chip1 -> openChipAction(map, chip, chip1));

                binding.group.addView(chip);
            }
            // The bottom card defaults to collapsed when its key is absent, unlike normal rows,
            // which default to expanded.
            if (context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .getBoolean(String.valueOf(item.get(stringDecrypt("", 21))), false)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                // Writes back the value just read, so an absent key is stored with its default
                // from the first bind onward.
                context.getSharedPreferences(stringDecrypt("", 21), 0)
                        .edit()
                        .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), true)
                        .apply();
            } else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 21), 0)
                        .edit()
                        .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), false)
                        .apply();
            }
            binding.cardview.setOnClickListener(v -> toggleBottomCard(binding, item, v));
        } else {
            ItemHomeTwoBinding binding = (ItemHomeTwoBinding) viewBinding;
            binding.title.setText(String.valueOf(item.get(stringDecrypt("", 21))));
            binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 21))));
            binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 21)));
            // The count is the number of pieces the item's chip field splits into. The loop below
            // builds one chip per piece from the same split.
            binding.text.setText(
                    String.valueOf(item.get(stringDecrypt("", 21)))
                                    .split(stringDecrypt("", 21))
                                    .length
                            + stringDecrypt("", 21));
            for (String str :
                    String.valueOf(item.get(stringDecrypt("", 21)))
                            .split(stringDecrypt("", 21))) {
                Chip chip;
                chip =
                        (Chip)
                                ((Activity) context)
                                        .getLayoutInflater()
                                        .inflate(
                                                2131427603,
                                                binding.group,
                                                false);

                // Set text and click listener for the Chip
                chip.setText(str);
                chip.setOnClickListener(v -> searchChipText(chip, v));
                chip.setOnLongClickListener(
                        view -> {
                            DialogPermissionBinding dialogPermissionBinding =
                                    DialogPermissionBinding.inflate(LayoutInflater.from(context));
                            MaterialAlertDialogBuilder b =
                                    new MaterialAlertDialogBuilder(context)
                                            .setView(dialogPermissionBinding.getRoot());
                            AlertDialog dialog = b.create();
                            dialog.show();

                            // The window is read only after show(). requireNonNull throws if the
                            // dialog still has none, rather than failing later in setAttributes.
                            Window window = dialog.getWindow();
                            Objects.requireNonNull(window);
                            WindowManager.LayoutParams params = window.getAttributes();
                            // Dividing before multiplying keeps the width an integer at about 80%
                            // of the screen; for example, 1080 / 10 * 8 = 864, and 1085 also gives
                            // 864.
                            params.width =
                                    context.getResources().getDisplayMetrics().widthPixels
                                            / 10
                                            * 8;
                            dialog.getWindow().setAttributes(params);
                            
                            dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 21));
                            dialogPermissionBinding.title.setText(stringDecrypt("", 21));

                            dialogPermissionBinding.subTitle.setText(
                                    stringDecrypt("", 21)
                                            + chip.getText()
                                            + stringDecrypt("", 21));
                            dialogPermissionBinding.button1.setText(stringDecrypt("", 21));
                            dialogPermissionBinding.button2.setText(stringDecrypt("", 21));

                            // The first button only closes the dialog. The second closes it and
                            // tries to add this chip's text to MainActivity.list.
                            dialogPermissionBinding.button1.setOnClickListener(
                                    v -> dismissDialog(dialog, v));
                            dialogPermissionBinding.button2.setOnClickListener(
                                    v -> addChipFromDialog(dialog, chip, v));
                            return true;
                        });

                binding.group.addView(chip);
            }
            // Normal rows default to expanded when their key is absent.
            if (context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .getBoolean(String.valueOf(item.get(stringDecrypt("", 21))), true)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context.getSharedPreferences(stringDecrypt("", 21), 0)
                        .edit()
                        .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), true)
                        .apply();
            } else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context.getSharedPreferences(stringDecrypt("", 21), 0)
                        .edit()
                        .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), false)
                        .apply();
            }
            binding.cardview.setOnClickListener(v -> toggleCard(binding, item, v));
        }
    }

    /**
     * Picks an action by comparing one field of the hidden-tool map with two fixed values. The
     * first match routes the chip text through ToolItemRouter. The second starts an Intent whose
     * action is fixed and whose data URI comes from the map. Any other value does nothing.
     */
    private void openChipAction(HashMap map, Chip chip, View v) {
        if (String.valueOf(map.get(stringDecrypt("", 21)))
                .equals(stringDecrypt("", 21))) {
            ToolItemRouter.routeToolClick(context, String.valueOf(chip.getText()));
        } else if (String.valueOf(map.get(stringDecrypt("", 21)))
                .equals(stringDecrypt("", 21))) {

            try {

                Intent intent;

                intent = new Intent();

                intent.setAction(stringDecrypt("", 21));
                intent.setData(
                        Uri.parse(
                                String.valueOf(
                                        map.get(stringDecrypt("", 21)))));

                // A failure to start the activity, such as no app handling the Intent, is caught
                // and printed, so the tap just has no effect.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the bottom card with an automatic transition on the fragment root. Collapsing is
     * always allowed and stores false.
     */
    public void toggleBottomCard(
            ItemHomeTwoBottomBinding binding, HashMap<String, Object> item, View v) {
        TransitionManager.beginDelayedTransition(
                fragmentHomeTwoBinding.getRoot(), new AutoTransition());
        if (binding.groupCard.getVisibility() == View.VISIBLE) {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .edit()
                    .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), false)
                    .apply();

        } else {

            // Expanding is allowed only when FileUtils.isFile2 accepts a path built from the app
            // files directory, a separator and an entry of MainActivity.task. Otherwise
            // CommonUtils.showTaskDialog is shown, and neither the views nor the stored state
            // change.
            if (!FileUtils.isFile2(
                    context.getFilesDir()
                            + stringDecrypt("", 21)
                            + MainActivity.task.get(stringDecrypt("", 21)))) {
                CommonUtils.showTaskDialog(context);
            } else {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);

                context.getSharedPreferences(stringDecrypt("", 21), 0)
                        .edit()
                        .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), true)
                        .apply();
            }
        }
    }

    /**
     * Same toggle and stored flag as toggleBottomCard, but expanding is never gated.
     */
    public void toggleCard(ItemHomeTwoBinding binding, HashMap<String, Object> item, View v) {
        TransitionManager.beginDelayedTransition(
                fragmentHomeTwoBinding.getRoot(), new AutoTransition());
        if (binding.groupCard.getVisibility() == View.VISIBLE) {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .edit()
                    .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), false)
                    .apply();

        } else {

            binding.groupCard.setVisibility(View.VISIBLE);
            binding.text.setVisibility(View.VISIBLE);
            binding.img.setVisibility(View.GONE);

            context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .edit()
                    .putBoolean(String.valueOf(item.get(stringDecrypt("", 21))), true)
                    .apply();
        }
    }

    /**
     * A short tap sends the chip's text to ToolItemRouter, as a normal-row chip tap does.
     */
    private void searchChipText(Chip chip, View v) {
        String file = String.valueOf(chip.getText());
        ToolItemRouter.routeToolClick(context, file);
    }

    /**
     * Closes the dialog first, then adds the chip text to the front of MainActivity.list unless it
     * is already present.
     */
    public void addChipFromDialog(AlertDialog dialog, Chip chip, View v) {
        dialog.dismiss();
        // The duplicate test looks for the chip text as a substring of the whole list's string
        // form, so text that appears anywhere inside an existing entry also counts as present.
        if (String.valueOf(MainActivity.list).contains(String.valueOf(chip.getText()))) {
            Toast.makeText(context, stringDecrypt("", 21), Toast.LENGTH_SHORT)
                    .show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 21), String.valueOf(chip.getText()));
            // Inserting at index 0 puts the newest entry first. The entire list is then saved as
            // one JSON string, with apply() writing in the background.
            MainActivity.list.add(0, map);
            // save list to shared preferences
            context.getSharedPreferences(stringDecrypt("", 21), 0)
                    .edit()
                    .putString(stringDecrypt("", 21), new Gson().toJson(MainActivity.list))
                    .apply();
            Toast.makeText(context, stringDecrypt("", 21), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Static, so it can serve as a plain click handler that just closes the given dialog.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
}
