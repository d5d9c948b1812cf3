/*
 * Reformats the text in the input field as indented JSON-like output. The format button runs a
 * character-by-character pass on a new thread, then posts the result to the UI thread, where
 * showResult strips a delimiter and shows it. initActivity wires up the clear, copy and back
 * buttons, and most literal strings come from stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityJsonFormatBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.Scanner;

public class JsonFormatActivity extends BaseActivity<ActivityJsonFormatBinding> {
	
	
	public void clearInput(View view) {
		LayoutChangeAnimator.animateNextLayout(binding.getRoot());
		binding.textInputEditText.setText("");
		binding.textview.setText("");
	}	
	

	

	/**
	 * Dismisses the loading dialog first, so it closes even if building the text throws; appending
	 * the scanner tokens back to back drops every delimiter occurrence.
	 */
	private void showResult(String[] result) {
		CommonUtils.loadingDialog.dismiss();
		StringBuilder sbld = new StringBuilder();
		try {
			Scanner sc = new Scanner(result[0]).useDelimiter(stringDecrypt("",54));
			while (sc.hasNext()) {
				sbld.append(sc.next());
			}
			TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
			binding.textview.setText(sbld);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	
	private void goBack(View view) {
		onBackPressed();
	}
	
	
	// Pretty-prints the input on a worker thread and hands the result to the UI thread.
	private void formatJson(View view) {
		if(TextUtils.isEmpty(binding.textInputEditText.getText())){
			Toast.makeText(context,stringDecrypt("",54),Toast.LENGTH_SHORT).show();
		}else {
			try {
				final char[] json = binding.textInputEditText.getText().toString().toCharArray();
				String newLine = System.lineSeparator();
				// These locals are one-element arrays so the thread lambda, which can only capture
				// effectively final locals, can still update them.
				final boolean[] inQuotes = {false};
				final int[] indentLevel = {0};
				final String[] out = {""};
				CommonUtils.showLoadingDialog(context);
				new Thread(() -> {
					Looper.prepare();
					for (int i = 0; i < json.length; i++) {
						char c = json[i];
						// A quote flips inQuotes, so braces, commas, colons and whitespace inside
						// strings are copied unchanged.
						if (c == '\"') {
							out[0] += c;
							inQuotes[0] = !inQuotes[0];
						} else if (!inQuotes[0] && (c == '{' || c == '[')) {
							// The indent grows by 4 before it is put into the format pattern; for
							// {"a":1} the first line break is followed by padding built for indent
							// 4.
							out[0] += c + newLine + String.format(stringDecrypt("",54) + (indentLevel[0] += 4) + stringDecrypt("",54), "");
						} else if (!inQuotes[0] && (c == '}' || c == ']')) {
							// The indent shrinks by 4 first; at 0 no padding is added, so the
							// closing brace of {"a":1} starts a new line.
							out[0] += newLine + ((indentLevel[0] -= 4) > 0 ? String.format(stringDecrypt("",54) + indentLevel[0] + stringDecrypt("",54), "") : "") + c;
						} else if (!inQuotes[0] && c == ',') {
							out[0] += c + newLine + (indentLevel[0] > 0 ? String.format(stringDecrypt("",54) + indentLevel[0] + stringDecrypt("",54), "") : "");
						} else if (!inQuotes[0] && c == ':') {
							out[0] += c + stringDecrypt("",54);
						} else if (!inQuotes[0] && Character.isWhitespace(c)) {
							// whitespace outside of strings is dropped
						} else {
							out[0] += c;
							// The character after a backslash is copied too, so an escaped quote
							// never toggles inQuotes; the bound check stops a trailing backslash
							// from reading past the array.
							if (c == '\\' && i + 1 < json.length) {
								out[0] += json[++i];
							}
						}
					}
					runOnUiThread(() -> showResult(out));
				}).start();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private void copyResult(View view) {
		ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(stringDecrypt("",54));
		String copyContent = binding.textview.getText().toString();
		clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("",54),copyContent));
		Toast.makeText(context,stringDecrypt("",54), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads s as character pairs, each looked up by position in default_key to give a byte's high
	 * and low nibble. The first byte is XORed with '?', each later one with the decoded previous
	 * byte and 'u' XOR key. Bytes are read in the charset named by default_key; on any exception
	 * an empty string is returned.
	 */
	public static String stringDecrypt(String s,int key) {
		String default_key = "";
		try {
			int len = s.length() / 2;
			byte[] b = new byte[len];
			char[] chars = s.toCharArray();
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				b[i] = (byte) (default_key.indexOf(chars[pos]) << 4 | default_key.indexOf(chars[pos + 1]));
			}
			byte k = (byte) ('u'^key);
			b[0] = (byte) ('?' ^ b[0]);
			for (int i = 1; i < b.length; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ k);
			}
			return new String(b, default_key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark bar text and icons are used unless the whole uiMode value is exactly 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",54));
		binding.ctl.setSubtitle(stringDecrypt("",54));
		binding.toolbar.setNavigationOnClickListener(this::goBack);
		CommonUtils.setOutlineRadius(binding.linear, 10);
		binding.button1.setOnClickListener(this::clearInput);
		binding.button2.setOnClickListener(this::formatJson);
		binding.copy.setOnClickListener(this::copyResult);
	}
}
