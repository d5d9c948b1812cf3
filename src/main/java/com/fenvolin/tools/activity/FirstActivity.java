/*
 * Styles the system bars, then requests a remote configuration from the first of a fixed list of
 * endpoints. The response body is decoded into a map, and several of its list entries are copied
 * into public static fields that other screens read. When a request fails or its response won't
 * parse, a tries counter goes up and a single-choice dialog lets the user pick another endpoint.
 * Once tries reaches max_tries, DebugActivity opens instead. Static helpers at the bottom let
 * listener classes reach this activity's private members.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ToolClickDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityFirstBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import app.crypto.FeedUtil;

import http.HttpRequest2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

	/**
	 * Holds the whole decoded configuration and is replaced on each successful response; the lists
	 * below are copied out of it.
	 */
	public static HashMap<String, Object> config = new HashMap<>();
	/**
	 * These lists are static so other screens can read them without intent extras; each keeps its
	 * previous value until a response parses.
	 */
	public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> shixinVideo = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> hotTools = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> hideTools = new ArrayList<>();
	/**
	 * Bounds both the retry count and how many endpoints the dialog copies, so it must not exceed
	 * the length of urls and titles, which is six each.
	 */
	private int max_tries = 6;
	/**
	 * Index of the endpoint in use: failure handlers increment it, onUrlChosen overwrites it with
	 * the picked row, and onSuccess uses it to index urls.
	 */
	private int tries = 0;
	/**
	 * urls and titles are parallel arrays, so dialog row i shows titles[i] and requests urls[i];
	 * each entry is decoded once when the instance is built.
	 */
	private String[] urls = {
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20)
	};
	private String[] titles = {
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20),
			FirstActivity.stringDecrypt("", 20)
	};

	@Override
	public void initActivity(Bundle bundle) {
		// 沉浸模式
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();

		// 亮色/暗色状态栏
		immersionBar.fitsSystemWindows(true);
		// Dark status-bar and navigation icons are used unless uiMode equals exactly 33.
		immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
		immersionBar.init();

		// Starts at index 0, matching the initial value of tries.
		makeHttpRequest(urls[0]);
	}

	/**
	 * Shows the loading dialog and enqueues the request; each callback path dismisses it, then
	 * starts MainActivity, reopens the endpoint dialog or opens DebugActivity.
	 */
	public void makeHttpRequest(String url) {
		CommonUtils.showLoadingDialog(context);
		try {

			HttpRequest2 request2 = new HttpRequest2();
			// The stored url is decoded a second time with FeedUtil before use.
			request2.url = FeedUtil.decryptHexString(url, FirstActivity.stringDecrypt("", 20), FirstActivity.stringDecrypt("", 20));
			// Sends the WebView default user agent as a request header.
			request2.setHeader(stringDecrypt("", 20), WebSettings.getDefaultUserAgent(context));

			request2.build().enqueue(new ResultCallback(2) {
				@Override
				public final void onFailure(Exception exceptionObject) {
					CommonUtils.loadingDialog.dismiss();
					setTries(FirstActivity.this, getTries(FirstActivity.this)  + 1);
					if (getTries(FirstActivity.this) >= getMaxTries(FirstActivity.this) ) {
						try {
							Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
							intent.putExtra(decodeXorText(""), decodeXorText(""));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						openUrlDialog(FirstActivity.this, getTries(FirstActivity.this));
					}
				}

				// Decodes hex, then undoes a chained XOR: the first byte is XORed with 0x7E and
				// each later byte with the previous decoded byte and 0x79; any exception returns
				// an empty string.
				public static String  decodeXorText(String hexInput) {
					final byte KEY = (byte) 0x79;
					String chars = "";

					try {
						// 1. 解析十六进制字符串为原始字节
						int singedHexLength = hexInput.length();
						int byteLength = singedHexLength / 2;
						char[] charArray = hexInput.toCharArray();
						byte[] byteArray = new byte[byteLength];

						// Each pair of input characters gives one byte, the first character's
						// position in chars being the high nibble and the second's the low nibble;
						// an odd final character is ignored.
						for (int i = 0; i < byteLength; i++) {
							int index = i * 2;
							int high = chars.indexOf(charArray[index]);
							int low = chars.indexOf(charArray[index + 1]);
							byteArray[i] = (byte) ((high << 4) | low);
						}
						// 2. 逆向解密
						// 第一个字节与 0x7E 异或
						byteArray[0] = (byte) (byteArray[0] ^ 0x7E);

						// 后续字节与前一个已解密字节及 KEY 异或
						for (int i = 1; i < byteLength; i++) {
							// Uses the already decoded previous byte, so this loop must run left
							// to right.
							byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ KEY);
						}

						// 3. 转换为字符串
						return new String(byteArray, "");

					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public final void onSuccess(Object obj) {
					String s = (String) obj;
					try {
						CommonUtils.loadingDialog.dismiss();
						// The trimmed body is decoded by FeedUtil and parsed into a map whose
						// values Gson leaves as untyped trees.
						config = new Gson().fromJson(FeedUtil.decryptHexString( String.valueOf(s).trim(), decodeXorText(""), decodeXorText("")), new TypeToken<HashMap<String, Object>>() {
						}.getType());
						// Each list is serialized back to JSON and parsed again to get typed maps;
						// a missing key becomes "null" and so yields a null list rather than an
						// error.
						hotTools = new Gson().fromJson(new Gson().toJson(config.get(decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						hideTools = new Gson().fromJson(new Gson().toJson( config.get( decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						shortvideo_api = new Gson().fromJson(new Gson().toJson( config.get( decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						atlas_api = new Gson().fromJson(new Gson().toJson(config.get( decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						movies =  new Gson().fromJson(new Gson().toJson(config.get(decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						movies_api =  new Gson().fromJson(new Gson().toJson(config.get(decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						shixinVideo =  new Gson().fromJson(new Gson().toJson(config.get(decodeXorText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
						}.getType());
						// Passes the endpoint that answered to MainActivity, since tries holds its
						// index at this point.
						startActivity(new Intent(context, MainActivity.class).putExtra(decodeXorText(""), getUrls(FirstActivity.this)[getTries(FirstActivity.this)]));

						} catch (NumberFormatException | JsonSyntaxException | NullPointerException | UnsupportedEncodingException e) {
						e.printStackTrace();
						CommonUtils.loadingDialog.dismiss();
						setTries(FirstActivity.this, getTries(FirstActivity.this)  + 1);
						if (getTries(FirstActivity.this) >= getMaxTries(FirstActivity.this) ) {
							try {
								Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
								intent.putExtra(decodeXorText(""), decodeXorText(""));
								startActivity(intent);
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						} else {
							openUrlDialog(FirstActivity.this,  getTries(FirstActivity.this));
						}
					}
				}
			});
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			e.printStackTrace();
			try {
				Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
				intent.putExtra(stringDecrypt("", 20),stringDecrypt("", 20));
				startActivity(intent);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * When a row is checked, tries becomes that index so later failures continue from the user's
	 * choice, and the request restarts with that url; with nothing checked the dialog just closes.
	 */
	private void onUrlChosen(AlertDialog dialog, DialogInterface dialogInterface, final String[] st, View view) {
		dialog.dismiss();
		ListView listView = ((AlertDialog) dialogInterface).getListView();
		int pos = listView.getCheckedItemPosition();
		if (pos != ListView.INVALID_POSITION) {
			tries  = pos;
			makeHttpRequest(st[pos]);
		}
	}

	/**
	 * Closes this activity and every activity below it in the same task.
	 */
	private void onExitClick(View view) {
		finishAffinity();
	}

	/**
	 * Starts an activity from a fixed action and data URI; failures such as no matching activity
	 * are only logged.
	 */
	private void onOpenIntentClick(View view) {
		try {
			Intent intent = new Intent();
			intent.setAction(FirstActivity.stringDecrypt("", 20));
			intent.setData(Uri.parse(FirstActivity.stringDecrypt("", 20)));
			startActivity(intent);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Runs once the dialog is shown, because getButton returns the positive, negative and neutral
	 * buttons (-1, -2, -3) only after show; setting click listeners directly stops the default
	 * auto-dismiss so the checked row can be read first.
	 */
	private void onDialogShow(AlertDialog dialog, final String[] st, DialogInterface dialogInterface) {
		View button = dialog.getButton(-1);
		View button2 = dialog.getButton(-2);
		View button3 = dialog.getButton(-3);
		button.setOnClickListener(new FirstActivityClickListener(dialogInterface, dialog, this, st));
		button2.setOnClickListener(new ActivityClickListener(13, this));

		button3.setOnClickListener(new ToolClickDispatcher( 10, this));
	}

	/**
	 * Uses the same hex decoding and chained XOR as decodeXorText, but the first byte is XORed
	 * with 0x0D and the chain key is baseKey XOR 0x20, so baseKey 20 (0x14) gives 0x34.
	 */
	public static String stringDecrypt(String str, int baseKey) {
		String chars = "";
		try {
			// 1. 从十六进制字符串解析字节
			int byteLength = str.length() / 2;
			char[] charArray = str.toCharArray();
			byte[] byteArray = new byte[byteLength];

			for (int i = 0; i < byteLength; i++) {
				int index = i * 2;
				int high = chars.indexOf(charArray[index]);
				int low = chars.indexOf(charArray[index + 1]);
				byteArray[i] = (byte) ((high << 4) | low);
			}

			// 2. 逆向解密
			byte currentKey = (byte) (baseKey ^ 0x20);
			byteArray[0] = (byte) (byteArray[0] ^ 0x0D);

			for (int i = 1; i < byteLength; i++) {
				byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ currentKey);
			}

			// 3. 转换为字符串
			return new String(byteArray, "");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void switchUrl(int pos) {
		// Copies only the first max_tries entries, which keeps the dialog rows and the urls handed
		// to the listener the same length.
		String[] titles = new String[this.max_tries];
		String[] urls = new String[this.max_tries];
		for (int i = 0; i < this.max_tries; i++) {
			titles[i] = this.titles[i];
			urls[i] = this.urls[i];
		}

		// Passing null listeners still creates all three buttons, so onDialogShow can find and
		// rewire them; setCancelable(false) keeps the user from dismissing the dialog without a
		// choice.
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(stringDecrypt("", 20)).setCancelable(false).setPositiveButton(stringDecrypt("", 20), null).setNegativeButton(stringDecrypt("", 20), null).setNeutralButton(stringDecrypt("", 20), null).setSingleChoiceItems(titles, pos, null).create();
		dialog.setOnShowListener(new DialogEditShowListener(this, dialog, urls,  1));
		dialog.show();
	}

	/**
	 * These static bridges let listener classes defined elsewhere call this activity's private
	 * members and fields.
	 */
	public static void handleUrlSelected(FirstActivity activity, AlertDialog dialog, DialogInterface dialogInterface, String[] urls, View view) {
		activity.onUrlChosen(dialog, dialogInterface, urls, view);
	}

	public static void handleExit(FirstActivity activity, View view) {
		activity.onExitClick(view);
	}

	public static int getTries(FirstActivity activity) {
		return activity.tries;
	}

	public static int getMaxTries(FirstActivity activity) {
		return activity.max_tries;
	}

	public static String[] getUrls(FirstActivity activity) {
		return activity.urls;
	}

	/**
	 * pos is the row preselected in the endpoint dialog.
	 */
	public static void openUrlDialog(FirstActivity activity, int pos) {
		activity.switchUrl(pos);
	}

	public static void setupDialogButtons(DialogInterface dialogInterface, AlertDialog dialog, FirstActivity activity, String[] urls) {
		activity.onDialogShow(dialog, urls, dialogInterface);
	}

	public static void setTries(FirstActivity activity, int value) {
		activity.tries = value;
	}

	public static void handleOpenIntent(FirstActivity activity, View view) {
		activity.onOpenIntentClick(view);
	}
}
