/*
 * Sends text typed into a field to a web service and shows the reply as text that can be copied or
 * cleared. initActivity wires three buttons to static handlers that take the activity as ctx. The
 * query handler appends the entered text to a decoded base URL and sends a GET request. Its
 * success callback takes one nested object from the JSON reply and writes five of its fields, each
 * after a decoded label, into textview.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPhoneAttributionBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest;

import java.util.HashMap;

public class PhoneAttributionActivity extends BaseActivity<ActivityPhoneAttributionBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",40));
        binding.ctl.setSubtitle(stringDecrypt("",40));
        // The toolbar's back arrow simply triggers onBackPressed.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear,10);
        binding.button1.setOnClickListener(v -> onQueryClicked(PhoneAttributionActivity.this, v));
        binding.button2.setOnClickListener(v -> onClearClicked(PhoneAttributionActivity.this, v));
        binding.copy.setOnClickListener(v -> onCopyClicked(PhoneAttributionActivity.this, v));
    }

    // Decodes a hex-encoded, xor-chained string using the given key
    public static String stringDecrypt(String hexString, int key) {
        try {
            // With key 40, a = 0x28 ^ 0x73 = 0x5b. Byte 0 is xored with 0x7d, and each later byte
            // with its decoded predecessor and a; failures return an empty string.
            byte a = (byte) (key ^ 0x73);
            byte b = (byte) 0x7d;
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int i1 = i * 2;
                int i2 = ((byte) (("".indexOf(chars[i1]) << 4) | "".indexOf(chars[i1 + 1])));
                bytes[i] = (byte) i2;
            }
            byte pb = b;
            bytes[0] = (byte) (pb ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ a);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onQueryClicked(PhoneAttributionActivity ctx, View view2) {
	// Empty or null input only shows a toast; no request is made.
	if (TextUtils.isEmpty(ctx.binding.textInputEditText.getText())) {
	Toast.makeText(ctx.context,stringDecrypt("",40),Toast.LENGTH_SHORT).show();
	}
	else {
	HttpRequest request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(ctx.context);
	// The entered text is appended to the URL exactly as typed.
	request.url = stringDecrypt("",40)+ctx.binding.textInputEditText.getText();
	request.get()
	.execute(new ResultCallback(2){
	    @Override
	    @SuppressLint("")
	    public final void onSuccess(Object o) {
		String s = (String) o;
		// Dismissed first on success, and in onError as well, so the dialog closes either way.
		CommonUtils.loadingDialog.dismiss();
		try {
		    HashMap<String,Object> map = new Gson().fromJson(s, new TypeToken<HashMap<String,Object>>(){}.getType());
		    // Re-serialising one entry of the reply and parsing it again turns Gson's nested
		    // object into a HashMap. A missing entry makes map2 null, and the NullPointerException
		    // from the next line is caught.
		    HashMap<String,Object> map2 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String,Object>>(){}.getType());
		    TransitionManager.beginDelayedTransition(ctx.binding.getRoot(), new AutoTransition());
		    // Concatenates five label and value pairs; a field missing from map2 shows as the text
		    // null, since string concatenation renders null that way.
		    ctx.binding.textview.setText(decryptString("") + map2.get(decryptString("")) + decryptString("") + map2.get(decryptString("")) + decryptString("") + map2.get(decryptString("")) + decryptString("") + map2.get(decryptString("")) + decryptString("") + map2.get(decryptString("")));
		} catch (JsonSyntaxException | NullPointerException e) {
		    e.printStackTrace();
		}
	    }

		// Decodes a hex-encoded, xor-chained string
		public static String decryptString(String hexString) {
		 try {
		    // Decodes like stringDecrypt, but with fixed constants: 0x34 for byte 0 and 0x2f in
		    // the chain.
		    byte b = (byte) 0x34;
		    int len = hexString.length() / 2;
		    char[] chars = hexString.toCharArray();
		    byte[] bytes = new byte[len];
		    for (int i = 0; i < len; i++) {
			int i1 = i * 2;
			int topDigit = "".indexOf(chars[i1]) << 4;
			bytes[i] = (byte) ("".indexOf(chars[i1 + 1]) | topDigit);
		    }
		    byte pb = b;
		    bytes[0] = (byte) (pb ^ bytes[0]);
		    for(int i=1; i<len; i++) {
			bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 0x2f);
		    }
		    return new String(bytes, "");
		 } catch(Exception e) {
		    e.printStackTrace();
		    return "";
		 }
	    }

	    @Override
	    public final void onError(Exception e) {
		CommonUtils.loadingDialog.dismiss();
		// Unlike a parse failure, a request failure shows the exception text in a confirm dialog.
		CommonUtils.showConfirmDialog(ctx.context,"",e.toString());
	    }
	});
	}
    }

    public static void onCopyClicked(PhoneAttributionActivity ctx, View view2) {
	{
	    // The result is cast to ClipboardManager, so the decoded name must resolve to the
	    // clipboard service.
	    ClipboardManager _clipboard = (ClipboardManager) ctx.context.getSystemService(stringDecrypt("",40));
	    // Copies whatever textview holds, including an empty string after a clear.
	    _clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("",40),ctx.binding.textview.getText().toString()));
	}
	Toast.makeText(ctx.context,stringDecrypt("",40),Toast.LENGTH_SHORT).show();
    }

    public static void onClearClicked(PhoneAttributionActivity ctx, View view2) {
	// Animates the next layout so clearing both fields is shown as a transition.
	LayoutChangeAnimator.animateNextLayout(ctx.binding.getRoot());
	ctx.binding.textInputEditText.setText("");
	ctx.binding.textview.setText("");
    }
}
