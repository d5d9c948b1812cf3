/*
 * Screen that takes a pasted link, sends it to the currently selected short-video backend and
 * plays whatever video addresses the reply contains. Backends come from the shared
 * FirstActivity.shortvideo_api list. The fields api and position always name one entry of that
 * list: both start at entry 0 and both are replaced together from the options-menu dialog. The
 * floating button reads that entry to build the request maps and then calls getVideoUrl. The
 * callbacks of getVideoUrl either feed each found address to the video view or hide the result
 * panel and show a toast. The lifecycle overrides keep the player paused, resumed and released in
 * step with the screen.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityExpressBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.yalantis.ucrop.R;

import java.util.HashMap;

import http.FormRequest;
import http.HttpRequest2;

import kotlinx.coroutines.internal.TextEncoder;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.CompleteView;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ExpressActivity extends BaseActivity<ActivityExpressBinding> {

    /**
     * Address of the selected backend, read from the entry at position; stays null when the
     * backend list is empty at start-up.
     */
    private String api;
    /**
     * Index of the selected entry in FirstActivity.shortvideo_api; the button handler reads
     * request details from this entry, so it must change together with api.
     */
    private int position = 0;
    /**
     * Player controller built in initActivity; it holds the title, prepare, complete, gesture,
     * error and playback-control layers.
     */
    private StandardVideoController controller;

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(ExpressActivity.this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBarMarginTop(binding.toolbar);
        // Dark bar icons unless the UI runs in night mode on a normal device
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        // Nothing set on immersionBar takes effect until init() applies the whole configuration at
        // once.
        immersionBar.init();
        // The toolbar must be the support action bar, or the single item added in
        // onCreateOptionsMenu would have no place to show.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 86));
        binding.ctl.setSubtitle(stringDecrypt("", 86));
        binding.toolbar.setNavigationOnClickListener(v -> 
        {
                onBackPressed();
        });
        CommonUtils.setOutlineRadius(binding.linear, (int) 10);
        // Pads the button above the navigation bar. On a 2x screen with a 48 px bottom inset, the
        // margins become 40 px on the left, top and right and 88 px at the bottom. The insets are
        // returned unconsumed, so other views still receive them.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, initialPadding) -> {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
                    .setMargins(
                            (int) ViewUtils.dpToPx(context, 20),
                            (int) ViewUtils.dpToPx(context, 20),
                            (int) ViewUtils.dpToPx(context, 20),
                            insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            return insets;
        });
        binding.fab.setOnClickListener(v -> {
            // The input is checked before any request is built, so an empty field only shows an
            // error on the input layout.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                // getVideoUrl receives five arguments: the backend address, a method string read
                // from the selected entry, and a data map that Gson parses from a JSON field of
                // that entry. It also receives a header map parsed from a JSON field after a
                // placeholder is replaced by the TextEncoder-encoded input, and the raw input.
                getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 86))),
                        new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 86))), new TypeToken<HashMap<String, String>>() {}.getType()),
                        new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 86))).replace(stringDecrypt("", 86), TextEncoder.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {}.getType()),
                        String.valueOf(binding.textInputEditText.getText()));
            } else {
                // The error stays visible until the text watcher below turns it off on the next
                // edit.
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 86));
            }
        });
        // The end icon replaces the whole field with the clipboard text, and it does not append.
        binding.textInputLayout.setEndIconOnClickListener(v1 -> {
            binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
        });
        // Fixed list of nine labels for the second input's dropdown; it is separate from the
        // backend list used by the options menu.
        String[] videoArray = {stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86), stringDecrypt("", 86)};
        ArrayAdapter<String> videoAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, videoArray);
        ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
        // A radius of 12 dp is converted to pixels once and applied to all four corners of the
        // dropdown shape.
        float radii = CommonUtils.dpToPx(context, 12.0F);
        ShapeAppearanceModel dropDownModel = shapeModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, radii)
                .build();
        Drawable dropDownBg = binding.textInputEditText2.getDropDownBackground();
        // The fill color and rounded shape are only applied when the dropdown background is a
        // MaterialShapeDrawable; any other background is left as it is.
        if (dropDownBg instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) dropDownBg;
            shapeDrawable.setFillColor(ContextCompat.getColorStateList(this, 2131034826));
            shapeDrawable.setShapeAppearanceModel(dropDownModel);
        }
        binding.textInputEditText2.setAdapter(videoAdapter);
        // The player factory has to be set before the controller is attached, so the view creates
        // its ExoPlayer-backed player for later URLs.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        // The components are stacked in the order they are added, so the playback controls added
        // last sit above the others.
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        try {
            // Default backend is the first entry; if the list is empty, the exception is only
            // printed and api stays null.
            api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 86)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that the button sets when the field is empty.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Decodes a hex-encoded, XOR-chained string; returns an empty string on failure
    public static String stringDecrypt(String text, int seed) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int length = text.length() / 2;
            char[] characters = text.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int k = i * 2;
                // The high nibble comes from the index of the first character in the alphabet
                // string and the low nibble from the second.
                bytes[i] = (byte) (("".indexOf(characters[k]) << 4) | "".indexOf(characters[k + 1]));
            }

            // With the seed 86 used at every call here, key = 0x56 ^ 0x24 = 0x72.
            byte key = (byte) (seed ^ 0x24);
            byte prev = (byte) (bytes[0] ^ 0x56);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                // Each output byte is the previous output byte XOR this input byte XOR key, so
                // every byte depends on all the bytes before it.
                prev ^= bytes[i];
                prev ^= key;
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as input with no bytes, ends here with an empty result.
        return "";
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In normal mode the back action closes the screen, using any shared-element return
        // transition.
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
            return;
        }
        // In full screen the back action only leaves full screen and forces portrait orientation,
        // and the screen stays open.
        Activity a = PlayerUtils.scanForActivity(context);
        if (a != null && binding.videoview.isFullScreen()) {
            a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.videoview.stopFullScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the screen's visibility: it resumes here and pauses in onPause.
        binding.videoview.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed, so its decoder and surfaces are
        // freed.
        binding.videoview.release();
    }

    private void getVideoUrl(String api, String method, HashMap<String, String> datas, HashMap<String, String> headers, String link) {
        // The whole request only runs when CommonUtils.isNamedInterfaceUp() returns false;
        // otherwise the call shows nothing and sends nothing.
        if (!CommonUtils.isNamedInterfaceUp()) {
            // Any current video is released before the loading dialog appears, so old playback
            // stops while the new link is resolved.
            binding.videoview.release();
            CommonUtils.showLoadingDialog(context);
            // This branch appends the encoded link to the backend address; the FormRequest branch
            // below sends to the bare address and carries the data map and header map.
            if (method.equals(stringDecrypt("", 86))) {
                HttpRequest2 request = new HttpRequest2();
                request.datas = datas;
                request.headers = headers;
                request.url = new StringBuilder().append(api).append(TextEncoder.encode(link)).toString();
                request.build().enqueue(new ResultCallback(2) {
                    @Override
                    @SuppressLint("SimpleDateFormat")
                    public void onSuccess(Object result) {
                        // The callback treats the result as a string, and the loading dialog is
                        // closed first on success and on failure.
                        String responseStr = (String) result;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            // A marker in the reply decides between playing video and showing the
                            // "no result" path.
                            if (responseStr.contains(decodeText(""))) {

                                // The text after the marker is cut out and split into separate
                                // addresses, and each piece is handed to the player.
                                for (String url : CommonUtils.substringBetween(responseStr, decodeText(""), "")
                                        .split(decodeText(""))) {
                                    // Each address reaches the video view on the UI thread. The
                                    // null checks skip playback if the binding or the view is gone
                                    // by the time the task runs.
                                    new Thread(() -> runOnUiThread(() -> {
                                        if (binding != null && binding.videoview != null) {
                                            binding.videoview.setUrl(url);
                                            binding.videoview.start();
                                        }
                                    })).start();
                                }

                            } else {

                                // The result panel fades out through an automatic transition
                                // before the toast appears.
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, decodeText(""), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            // A parsing error is handled the same way as a reply without the
                            // marker.
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, decodeText(""), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        // On a network failure the dialog is closed and nothing else changes on
                        // screen.
                        CommonUtils.loadingDialog.dismiss();
                    }

                    // Decodes this callback's hex-encoded, XOR-chained strings
                    private String decodeText(String text) {
                        try {
                            int length = text.length() / 2;
                            char[] characters = text.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int k = i * 2;
                                bytes[i] = (byte) (("".indexOf(characters[k]) << 4) | "".indexOf(characters[k + 1]));
                            }
                            // This copy uses its own first-byte mask (0x77) and key (57), unlike
                            // stringDecrypt.
                            byte key = (byte) 57;
                            byte prev = (byte) (bytes[0] ^ 0x77);
                            bytes[0] = prev;
                            for (int i = 1; i < length; i++) {
                                prev ^= bytes[i];
                                prev ^= key;
                                bytes[i] = prev;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                });
            }
            if (method.equals(stringDecrypt("", 86))) {
                FormRequest request = new FormRequest();
                request.datas = datas;
                request.headers = headers;
                // Unlike the other branch, the link is not added to the URL; the request carries
                // only datas and headers.
                request.url = api;
                request.build().enqueue(new ResultCallback(2) {
                    @Override
                    @SuppressLint("SimpleDateFormat")
                    public void onSuccess(Object result) {
                        String responseStr = (String) result;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            if (responseStr.contains(decodeText(""))) {

                                // The reply is handled exactly as in the other request branch.
                                for (String url : CommonUtils.substringBetween(responseStr, decodeText(""), "")
                                        .split(decodeText(""))) {
                                    new Thread(() -> runOnUiThread(() -> {
                                        if (binding != null && binding.videoview != null) {
                                            binding.videoview.setUrl(url);
                                            binding.videoview.start();
                                        }
                                    })).start();
                                }

                            } else {

                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, decodeText(""), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, decodeText(""), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        CommonUtils.loadingDialog.dismiss();
                    }

                    // Decodes this callback's hex-encoded, XOR-chained strings
                    private String decodeText(String text) {
                        try {
                            int length = text.length() / 2;
                            char[] characters = text.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int k = i * 2;
                                bytes[i] = (byte) (("".indexOf(characters[k]) << 4) | "".indexOf(characters[k + 1]));
                            }
                            // This copy uses its own mask (0x4a) and key (7).
                            byte key = (byte) 7;
                            byte prev = (byte) (bytes[0] ^ 0x4a);
                            bytes[0] = prev;
                            for (int i = 1; i < length; i++) {
                                prev ^= bytes[i];
                                prev ^= key;
                                bytes[i] = prev;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single item has id 0, which onOptionsItemSelected checks; it always shows as an icon
        // in the toolbar.
        menu.add(0, 0, 0, stringDecrypt("", 86))
                .setIcon(2131165500)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning the superclass result keeps any items that the base class adds.
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {

            // Dialog labels are built from one field of every backend entry, in list order, so a
            // list index maps straight back to an entry.
            String[] videoArray = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
                videoArray[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 86)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 86), (dia, which) -> {
                        // The checked row is read when the positive button is pressed. A value of
                        // -1 means no row is checked, and the selection then stays unchanged.
                        int pos = ((AlertDialog) dia).getListView().getCheckedItemPosition();
                        if (pos != -1) {
                            // api and position are updated together, so the next button press
                            // reads the data and header templates from the same entry as the
                            // address.
                            api = String.valueOf(FirstActivity.shortvideo_api.get(pos).get(stringDecrypt("", 86)));
                            position = pos;
                            Toast.makeText(this, stringDecrypt("", 86), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 86), null)
                    .setSingleChoiceItems(videoArray, position, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 86));
            dialog.show();
        }
        // The call falls through to the superclass even when item 0 was handled here.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Static form of the inset rule in initActivity, taking the activity as an argument: three 20
     * dp margins, and the bottom inset plus 20 dp below.
     */
    public static androidx.core.view.WindowInsetsCompat onApplyWindowInsets(ExpressActivity activity, View view, androidx.core.view.WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(
                (int) ViewUtils.dpToPx(activity.context, 20),
                (int) ViewUtils.dpToPx(activity.context, 20),
                (int) ViewUtils.dpToPx(activity.context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(activity.context, 20));
        return insets;
    }

    /**
     * Static form of the paste action, which replaces the input text with the clipboard text.
     */
    public static void invokePasteClick(ExpressActivity activity, View v) {
        activity.binding.textInputEditText.setText(CommonUtils.getClipboardText(activity.context));
    }

    /**
     * Static form of the dialog's positive-button handler, with the same -1 check and the same
     * joint update of api and position.
     */
    public static void invokeVideoChoice(ExpressActivity activity, android.content.DialogInterface dia, int which) {
        int pos = ((AlertDialog) dia).getListView().getCheckedItemPosition();
        if (pos != -1) {
            activity.api = String.valueOf(FirstActivity.shortvideo_api.get(pos).get(stringDecrypt("", 86)));
            activity.position = pos;
            Toast.makeText(activity, stringDecrypt("", 86), Toast.LENGTH_SHORT).show();
        }
    }
}
