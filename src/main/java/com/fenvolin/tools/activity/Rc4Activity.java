/*
 * Encrypts or decrypts text with a user-supplied key through FeedUtil's RC4 routines and shows the
 * result, which can then be copied. Both crypt handlers first require the two input fields to be
 * non-empty and animate the next layout change. Each then writes either the result or a fixed
 * error message to the same text view, and onCopyClick puts that view's text on the clipboard.
 * Encryption renders the cipher bytes as lowercase hex, while decryption passes the typed text to
 * decryptHexString. Private handlers are reached through the static dispatch methods, and the
 * user-facing strings come from this class's own stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;

import com.google.android.material.search.ScreenClickDispatcher;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRc4Binding;

import app.crypto.FeedUtil;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

	private void onDecryptClick(View view) {
		// An empty first field stops here with a toast; the second field is checked the same way,
		// so neither crypt call ever gets empty input.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, (stringDecrypt("", 105)), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
			Toast.makeText(context, (stringDecrypt("", 105)), Toast.LENGTH_SHORT).show();
			return;
		}
		// Animates the layout change caused by the result text set below.
		LayoutChangeAnimator.animateNextLayout(( binding.getRoot()));
		try {
			// The third argument is a decoded encoding name; any exception from the call replaces
			// the result with a fixed message.
			binding.textview.setText((FeedUtil.decryptHexString((String.valueOf(binding.textInputEditText.getText())),
							(String.valueOf(binding.textInputEditText2.getText())),
							(stringDecrypt("", 105)))));
		} catch (Exception e) {
			e.printStackTrace();
			binding.textview.setText((stringDecrypt("", 105)));
		}
	}

	private void onEncryptClick(View view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, (stringDecrypt("", 105)), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
			Toast.makeText(context, (stringDecrypt("", 105)), Toast.LENGTH_SHORT).show();
			return;
		}
		LayoutChangeAnimator.animateNextLayout(( binding.getRoot()));
		try {
			String text = String.valueOf(binding.textInputEditText.getText());
			String key = String.valueOf(binding.textInputEditText2.getText());
			String outEncoding = (stringDecrypt("", 105));
			byte[] encryptedBytes;
			// A non-empty encoding name decides how the text becomes bytes; otherwise
			// String.getBytes uses the platform default charset.
			if (outEncoding != null && (!outEncoding.isEmpty())) {
				encryptedBytes = FeedUtil.rc4Crypt(key, text.getBytes(outEncoding));
			} else {
				encryptedBytes = FeedUtil.rc4Crypt(key, text.getBytes());
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < encryptedBytes.length; i++)
			{
				// Masking with 0xFF makes the byte unsigned: byte -1 becomes 255 and gives ff,
				// while 10 gives a and is padded to 0a, so every byte becomes exactly two hex
				// digits.
				String hex = Integer.toHexString(encryptedBytes[i] & 0xFF);
				if (hex.length() < 2)
				{
					sb.append(0);
				}
				sb.append(hex);
			}
			binding.textview.setText(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			binding.textview.setText((stringDecrypt("", 105)));
		}
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	private void onCopyClick(View view) {
		// The service name comes from stringDecrypt and the result is cast to ClipboardManager;
		// the copied text is whatever the result view holds, an error message included.
		ClipboardManager clipboardManager = (ClipboardManager) (context).getSystemService((stringDecrypt("", 105)));
		clipboardManager.setPrimaryClip(ClipData.newPlainText((stringDecrypt("", 105)), binding.textview.getText().toString()));
		Toast.makeText(context, (stringDecrypt("", 105)), Toast.LENGTH_SHORT).show();
	}

	//供点击监听器调用
	public static void dispatchEncryptClick(Rc4Activity activity, View view) {
		// Static forwarders that let listener classes elsewhere call the private handlers.
		activity.onEncryptClick(view);
	}

	public static void dispatchBackClick(Rc4Activity activity, View view) {
		activity.onBackClick(view);
	}

	public static void dispatchDecryptClick(Rc4Activity activity, View view) {
		activity.onDecryptClick(view);
	}

	public static void dispatchCopyClick(Rc4Activity activity, View view) {
		activity.onCopyClick(view);
	}

	@Override
	public void initActivity(final Bundle savedInstanceState) {
		com.gyf.immersionbar.ImmersionBar mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		mImmersionBar.transparentStatusBar();
		mImmersionBar.titleBar(binding.toolbar);
		mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		mImmersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle((stringDecrypt("", 105)));
		binding.ctl.setSubtitle((stringDecrypt("", 105)));
		// The toolbar navigation and the three buttons each get a dispatcher object that holds
		// this activity.
		binding.toolbar.setNavigationOnClickListener(new ScreenClickDispatcher(20, this));
		// Clips the input container's outline to a radius of 10.
		com.fenvolin.tools.utils.CommonUtils.setOutlineRadius(binding.linear, 10);
		binding.button1.setOnClickListener(new com.google.android.material.sidesheet.ActionClickDispatcher(23, this));
		binding.button2.setOnClickListener(new com.google.android.material.search.PageClickDispatcher(26, this));
		binding.copy.setOnClickListener(new ActivityClickDispatcher(0, this));
	}

	//解密字符串
	public static String stringDecrypt(String en, int codekey) {
		// Turns each pair of characters into one byte through their positions in a lookup string,
		// then undoes an XOR chain in which each byte after the first also depends on the previous
		// decoded byte. Any exception prints its trace and returns an empty string.
		try {
			byte[] newkey = new byte[en.length() / 2];
			char[] newChar = en.toCharArray();
			for (int i = 0; i < newkey.length; i++) {
				newkey[i] = (byte) ((("".indexOf(newChar[2 * i])) << 4) | ("".indexOf(newChar[2 * i + 1])));
			}
			// With codekey 105, which every caller here passes, the chaining key is 105 ^ 0x0A =
			// 0x63; the first byte is XORed with 0x03 instead.
			byte tempKey = (byte) (codekey ^ 0x0A);
			newkey[0] = (byte) (newkey[0] ^ 0x03);
			for (int i = 1; i < newkey.length; i++) {
				newkey[i] = (byte) (newkey[i] ^ tempKey ^ newkey[i - 1]);
			}
			return new String(newkey, "");
		} catch (final Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
