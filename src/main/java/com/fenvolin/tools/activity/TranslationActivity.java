/*
 * A translation screen that sends the user's text to a remote form endpoint along with chosen
 * source and target language codes, then shows the returned text, can read it aloud and can copy
 * it. initActivity styles the system bars and the rounded content panel, creates the speech engine
 * and wires every listener, including two popup lists. Picking an entry in a popup sets fromCode
 * or toCode, which both request methods read when they build their form. The public static methods
 * forward a clicked view to the matching private handler. The speech engine created in
 * initActivity is stopped in onDestroy.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.ViewCompat;

import com.google.android.material.search.ToolClickDispatcher;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityTranslationBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResourceCornerTreatment;
import com.fenvolin.tools.utils.ResultCallback;
import com.yalantis.ucrop.R;

import java.util.HashMap;

import corners.CornerUtils;
import http.FormRequest;
import ui.LoadMoreListener;

public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    /**
     * Source language code sent with every request; it keeps its initial value until
     * selectFromLanguage replaces it.
     */
    private String fromCode = stringDecrypt("", 46);
    /**
     * fromCodes and fromNames are parallel arrays of eight entries each: the popup lists
     * fromNames, and the chosen position indexes both arrays, so they must keep the same length
     * and order.
     */
    private String[] fromCodes = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
    private String[] fromNames = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
    private ListPopupWindow fromPopupWindow;
    private String toCode = stringDecrypt("", 46);
    /**
     * toCodes and toNames work the same way for the target language, with seven entries each.
     */
    private String[] toCodes = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
    private String[] toNames = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
    private ListPopupWindow toPopupWindow;
    /**
     * Created in initActivity with no init listener and stopped in onDestroy; speakResult needs
     * initActivity to have run first.
     */
    private TextToSpeech tts;

    /**
     * This and the other static methods below take the activity explicitly, so code outside the
     * class can invoke a private handler with the clicked view.
     */
    public static void showFromList(TranslationActivity translationActivity, View view) {
        translationActivity.displayFromList(view);
    }

    public static void translate(TranslationActivity translationActivity, View view) {
        translationActivity.runTranslation(view);
    }

    public static void pasteAndTranslate(TranslationActivity translationActivity, View view) {
        translationActivity.runPasteTranslation(view);
    }

    public static void navigateBack(TranslationActivity translationActivity, View view) {
        translationActivity.goBack(view);
    }

    public static void showToList(TranslationActivity translationActivity, View view) {
        translationActivity.displayToList(view);
    }

    public static void speakText(TranslationActivity translationActivity, View view) {
        translationActivity.speakResult(view);
    }

    public static void copyText(TranslationActivity translationActivity, View view) {
        translationActivity.copyResult(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 23)
    public void initActivity(Bundle bundle) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(((ActivityTranslationBinding) this.binding).toolbar);
        boolean darkFont = false;
        // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), and the test is exact
        // equality, so any other uiMode value, including night mode on another device type, gets a
        // dark status bar font.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        if (getResources().getConfiguration().uiMode != 33) {
            // darkFont repeats the same test, so navigation bar icons always match the status bar
            // font choice.
            darkFont = true;
        }
        immersionBar.navigationBarDarkIcon(darkFont);
        immersionBar.init();
        setSupportActionBar(((ActivityTranslationBinding) this.binding).toolbar);
        ((ActivityTranslationBinding) this.binding).ctl.setTitle(stringDecrypt("", 46));
        ((ActivityTranslationBinding) this.binding).ctl.setSubtitle(stringDecrypt("", 46));
        ((ActivityTranslationBinding) this.binding).toolbar.setNavigationOnClickListener(new TranslationClickListener(this, 0));
        // The panel background gets all four corners 20 dp, each with the family from
        // CornerUtils.getCornerFamily(0), and a top edge drawn by ResourceCornerTreatment.
        ResourceCornerTreatment resourceCornerTreatment = new ResourceCornerTreatment(getResources());
        ShapeAppearanceModel form = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder appInfoOptions = form.toBuilder();
        float dpToPx = CommonUtils.dpToPx(this.context, 20.0f);
        appInfoOptions.setTopLeftCorner(CornerUtils.getCornerFamily(0));
        appInfoOptions.setTopLeftCornerSize(dpToPx);
        float dpToPx2 = CommonUtils.dpToPx(this.context, 20.0f);
        appInfoOptions.setTopRightCorner(CornerUtils.getCornerFamily(0));
        appInfoOptions.setTopRightCornerSize(dpToPx2);
        float dpToPx3 = CommonUtils.dpToPx(this.context, 20.0f);
        appInfoOptions.setBottomRightCorner(CornerUtils.getCornerFamily(0));
        appInfoOptions.setBottomRightCornerSize(dpToPx3);
        float dpToPx4 = CommonUtils.dpToPx(this.context, 20.0f);
        appInfoOptions.setBottomLeftCorner(CornerUtils.getCornerFamily(0));
        appInfoOptions.setBottomLeftCornerSize(dpToPx4);
        appInfoOptions.setTopEdge(resourceCornerTreatment);
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(appInfoOptions.build());
        // The fill colour comes from LoadMoreListener.resolveColor using two resource ids.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(LoadMoreListener.resolveColor(this.context, 2130903385, 2131035224)));
        ViewCompat.setBackground(((ActivityTranslationBinding) this.binding).linear, materialShapeDrawable);
        // The engine is bound to the application context instead of the activity.
        this.tts = new TextToSpeech(getApplicationContext(), null);
        ((ActivityTranslationBinding) this.binding).fab.setOnClickListener(new ToolClickDispatcher(26, this));
        ((ActivityTranslationBinding) this.binding).textInputLayout.setEndIconOnClickListener(new ScreenActionDispatcher(1, this));
        ((ActivityTranslationBinding) this.binding).volume.setOnClickListener(new com.google.android.material.search.ScreenClickDispatcher(25, this));
        ((ActivityTranslationBinding) this.binding).copy.setOnClickListener(new SiteClickListener(1, this));
        // The adapter lists fromNames, so a popup position maps directly onto fromCodes; the popup
        // opens under button1.
        this.fromPopupWindow = new ListPopupWindow(this.context);
        this.fromPopupWindow.setAdapter(new ArrayAdapter<>(this.context, R.layout.support_simple_spinner_dropdown_item, this.fromNames));
        this.fromPopupWindow.setAnchorView(((ActivityTranslationBinding) this.binding).button1);
        this.fromPopupWindow.setOnItemClickListener((parent, view, position, id) -> selectFromLanguage(parent, view, position, id));
        ((ActivityTranslationBinding) this.binding).button1.setOnClickListener(new ActivityClickDispatcher(5, this));
        // The target list mirrors the source list, with toNames, button2 and selectToLanguage.
        this.toPopupWindow = new ListPopupWindow(this.context);
        this.toPopupWindow.setAdapter(new ArrayAdapter<>(this.context, R.layout.support_simple_spinner_dropdown_item, this.toNames));
        this.toPopupWindow.setAnchorView(((ActivityTranslationBinding) this.binding).button2);
        this.toPopupWindow.setOnItemClickListener((parent, view, position, id) -> selectToLanguage(parent, view, position, id));
        ((ActivityTranslationBinding) this.binding).button2.setOnClickListener(new TranslationClickListener(this, 1));
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int i) {
        // Each pair of characters becomes one byte, with the first character's index in the lookup
        // string as the high four bits and the second's as the low four bits.
        try {
            byte[] bArr = new byte[(str.length() / 2)];
            char[] charArray = str.toCharArray();
            for (int i2 = 0; i2 < bArr.length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // Key byte for the chain; with the 46 used throughout this class it is 46 XOR 108 =
            // 66.
            byte b = (byte) (i ^ 108);
            // The first byte is only XORed with 0x60; it has no predecessor to chain with.
            bArr[0] = (byte) (bArr[0] ^ 0x60);
            for (int i4 = 1; i4 < bArr.length; i4++) {
                // bArr[i4 - 1] has already been decoded, so each byte depends on the decoded byte
                // before it and the loop must run left to right. Any exception is printed and the
                // method returns the literal from the catch.
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Empty input only shows a toast and returns before any dialog or request. Otherwise a loading
     * dialog is shown and an asynchronous form request is sent; both callbacks dismiss that
     * dialog.
     */
    private void runTranslation(View view) {
        if (TextUtils.isEmpty(((ActivityTranslationBinding) this.binding).textInputEditText.getText())) {
            Toast.makeText(this.context, stringDecrypt("", 46), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.showLoadingDialog(this.context);
        FormRequest formRequest = new FormRequest();
        formRequest.url = stringDecrypt("", 46);
        formRequest.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        // fromCode and toCode are each sent twice, under two different parameter names.
        formRequest.addParam(stringDecrypt("", 46), this.fromCode);
        formRequest.addParam(stringDecrypt("", 46), this.fromCode);
        formRequest.addParam(stringDecrypt("", 46), this.toCode);
        formRequest.addParam(stringDecrypt("", 46), this.toCode);
        // The input text is read once here, at the moment the request is built.
        formRequest.addParam(stringDecrypt("", 46), String.valueOf(((ActivityTranslationBinding) this.binding).textInputEditText.getText()));
        formRequest.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        formRequest.build().execute(new ResultCallback(2) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object obj) {
                String result = (String) obj;
                // The dialog is dismissed before parsing, so a parse failure still clears it.
                CommonUtils.loadingDialog.dismiss();
                try {
                    // The response is parsed into a HashMap using the type from
                    // TranslationResponseType. String.valueOf turns a missing key into the text
                    // "null". If Gson returns null, for example for an empty body, get throws
                    // NullPointerException; the catch prints it and leaves the old result text.
                    HashMap hashMap = (HashMap) new Gson().fromJson(result, new TranslationResponseType().getType());
                    ((ActivityTranslationBinding) TranslationActivity.this.binding).textview.setText(String.valueOf(hashMap.get(decodeResultKey())));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes the key used to read the response map.
            public static String decodeResultKey() {
                // Always builds two bytes from a four-character hex string, using key byte 25 and
                // first-byte mask 0x12.
                try {
                    int length = 4 / 2;
                    char[] charArray = "".toCharArray();
                    byte[] bArr = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int i2 = i * 2;
                        bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
                    }
                    byte b = (byte) 25;
                    bArr[0] = (byte) (bArr[0] ^ 0x12);
                    for (int i3 = 1; i3 < bArr.length; i3++) {
                        bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1] ^ b);
                    }
                    return new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception exc) {
                // A failure only clears the dialog; the result text stays as it was and no message
                // is shown.
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the input with the clipboard text and sends the same form as runTranslation. Unlike
     * runTranslation, it has no empty-text check, so the request is sent whatever the clipboard
     * held.
     */
    private void runPasteTranslation(View view) {
        ((ActivityTranslationBinding) this.binding).textInputEditText.setText(CommonUtils.getClipboardText(this.context));
        CommonUtils.showLoadingDialog(this.context);
        FormRequest formRequest = new FormRequest();
        formRequest.url = stringDecrypt("", 46);
        formRequest.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        formRequest.addParam(stringDecrypt("", 46), this.fromCode);
        formRequest.addParam(stringDecrypt("", 46), this.fromCode);
        formRequest.addParam(stringDecrypt("", 46), this.toCode);
        formRequest.addParam(stringDecrypt("", 46), this.toCode);
        formRequest.addParam(stringDecrypt("", 46), String.valueOf(((ActivityTranslationBinding) this.binding).textInputEditText.getText()));
        formRequest.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        formRequest.build().execute(new ResultCallback(2) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object obj) {
                String result = (String) obj;
                CommonUtils.loadingDialog.dismiss();
                try {
                    // Parses with PastedTranslationResponseType; a missing key or null result is
                    // handled as in runTranslation.
                    HashMap hashMap = (HashMap) new Gson().fromJson(result, new PastedTranslationResponseType().getType());
                    ((ActivityTranslationBinding) TranslationActivity.this.binding).textview.setText(String.valueOf(hashMap.get(decodeResultKey())));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes the key used to read the response map.
            public static String decodeResultKey() {
                try {
                    int length = 4 / 2;
                    char[] charArray = "".toCharArray();
                    byte[] bArr = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int i2 = i * 2;
                        bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
                    }
                    // This decoder uses key byte 50 and first-byte mask 0x4c, unlike the one in
                    // runTranslation.
                    byte b = (byte) 50;
                    bArr[0] = (byte) (bArr[0] ^ 0x4c);
                    for (int i3 = 1; i3 < bArr.length; i3++) {
                        bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1] ^ b);
                    }
                    return new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception exc) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    private void speakResult(View view) {
        // Queue mode 1 is TextToSpeech.QUEUE_ADD, so repeated taps append to the queue instead of
        // interrupting current speech.
        this.tts.speak(((ActivityTranslationBinding) this.binding).textview.getText().toString(), 1, null);
    }

    /**
     * The clipboard service is looked up through the clicked view's context; the clip label and
     * the toast text come from stringDecrypt.
     */
    private void copyResult(View view) {
        ((ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 46))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 46), String.valueOf(((ActivityTranslationBinding) this.binding).textview.getText())));
        Toast.makeText(this.context, stringDecrypt("", 46), Toast.LENGTH_SHORT).show();
    }

    private void selectFromLanguage(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes first, then one position sets both the button label and the code, which
        // depends on the parallel arrays matching.
        this.fromPopupWindow.dismiss();
        ((ActivityTranslationBinding) this.binding).button1.setText(this.fromNames[position]);
        this.fromCode = this.fromCodes[position];
    }

    private void displayFromList(View view) {
        // Opens the source list under button1; the choice is handled by selectFromLanguage.
        this.fromPopupWindow.show();
    }

    private void selectToLanguage(AdapterView<?> parent, View view, int position, long id) {
        // Same as selectFromLanguage, for the target side.
        this.toPopupWindow.dismiss();
        ((ActivityTranslationBinding) this.binding).button2.setText(this.toNames[position]);
        this.toCode = this.toCodes[position];
    }

    private void displayToList(View view) {
        this.toPopupWindow.show();
    }

    /**
     * Stops any speech that is playing or queued when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.tts.stop();
    }
}
