/*
 * Plays a video whose address comes from a remote JSON response, and lets the user fetch another,
 * queue the current one for download or open the download list. getVideo releases the player,
 * sends the request and stores the chosen map value in the url field, which onSaveClick later
 * hands to the Aria downloader, so a save always uses the video loaded last. Private click
 * handlers are reached from listener objects through the static dispatch methods. The lifecycle
 * callbacks pause, resume and release the same video view, and the two static decoders turn
 * character pairs into the strings shown or sent.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRandomBeautiesBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import listener.CopyClickListener;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import http.HttpRequest;

import playback.CancelClickListener;

import xyz.doikki.videocontroller.StandardVideoController;

import ui.LoadMoreListener;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

	/**
	 * Built once in initActivity; all of its components are added there before it is attached to
	 * the video view.
	 */
	private StandardVideoController controller;
	/**
	 * Address parsed by the last successful getVideo; it stays null until a response has been
	 * parsed, and it is what onSaveClick downloads.
	 */
	private String url;

	//获取视频
	private void getVideo() {
		// The whole fetch runs only when CommonUtils.isNamedInterfaceUp() returns false; otherwise
		// the call does nothing and the current video keeps playing.
		if (!CommonUtils.isNamedInterfaceUp()) {
			// Releasing first stops the current video before a new address is set, so the old one
			// is not left playing while the request is in flight.
			binding.videoview.release();
			HttpRequest request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
			request.url = stringDecrypt("", 28);
			// Both callbacks dismiss CommonUtils.loadingDialog, so the dialog closes whether the
			// request succeeds or fails.
			request.build().enqueue(new ResultCallback(2) {
						@Override
						public final void onSuccess(Object o) {
							String mResult = (String) o;
							CommonUtils.loadingDialog.dismiss();
							try {
								Gson gson = new Gson();
								// The TypeToken subclass carries the generic map type so Gson
								// builds a HashMap; if Gson returns null for the response, the
								// next get throws a NullPointerException, which the catch
								// swallows, leaving url and the player unchanged.
								HashMap<String, Object> mMap = gson.fromJson(mResult, new RandomBeautiesActivity$1$1().getType());
								// If the key is absent, String.valueOf turns the null value into
								// the text null, which is then stored and set as the address.
								url = String.valueOf(mMap.get(decryptResultKey()));
								binding.videoview.setUrl(String.valueOf(mMap.get(decryptResultKey())));
								binding.videoview.start();
							} catch (JsonSyntaxException | NullPointerException e) {
								e.printStackTrace();
							}
						}

						@Override
						public final void onFailure(final Exception e) {
							// After a failure the player stays released from the start of
							// getVideo, and url keeps its previous value.
							CommonUtils.loadingDialog.dismiss();
						}
					});
		}
	}

	private void onCloseClick(View view) {
		finish();
	}

	/**
	 * Each play click starts a fresh fetch through getVideo, under the same interface check.
	 */
	private void onPlayClick(View view) {
		getVideo();
	}

	private void onDownloadListClick(View view) {
		// Opens the download list on top of this screen without finishing it.
		Intent intent = new Intent(context, DownloadActivity.class);
		startActivity(intent);
	}

	private void onSaveClick(View view) {
		// Queues the address from the last successful getVideo; the file path embeds the current
		// time formatted by SimpleDateFormat, so each save gets a time-stamped name.
		Aria.download(context)//初始化
				.load(url)//下载链接
				.ignoreCheckPermissions()//忽略权限处理
				.ignoreFilePathOccupy()//忽略任务/文件已经存在的处理
				.setExtendField(stringDecrypt("", 28))
				.setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 28) + getString(2131886135) + stringDecrypt("", 28) + new SimpleDateFormat(stringDecrypt("", 28)).format(new Date()) + stringDecrypt("", 28))
				.create();
		//显示Snackbar
		com.google.android.material.snackbar.Snackbar mSnackbar = com.google.android.material.snackbar.Snackbar.make(binding.getRoot(), (stringDecrypt("", 28)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
		// Anchoring to the bottom view makes the Snackbar appear above it rather than covering it.
		mSnackbar.setAnchorView(((ActivityRandomBeautiesBinding) binding).bottom);
		mSnackbar.setAction((stringDecrypt("", 28)), new CopyClickListener(25, this));
		mSnackbar.show();

	}

	//供点击监听器调用
	public static void dispatchCloseClick(RandomBeautiesActivity activity, View view) {
		// The handlers stay private; these static forwarders let listener classes outside this
		// activity reach them.
		activity.onCloseClick(view);
	}

	public static void dispatchSaveClick(RandomBeautiesActivity activity, View view) {
		activity.onSaveClick(view);
	}

	public static void dispatchPlayClick(RandomBeautiesActivity activity, View view) {
		activity.onPlayClick(view);
	}

	public static void dispatchDownloadListClick(RandomBeautiesActivity activity, View view) {
		activity.onDownloadListClick(view);
	}


	@Override
	@SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
	public void initActivity(Bundle savedInstanceState) {
		// Makes the status bar transparent and pads the toolbar below it; dark status-bar text and
		// navigation icons are used whenever uiMode differs from 33.
		com.gyf.immersionbar.ImmersionBar mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		mImmersionBar.transparentStatusBar();
		mImmersionBar.titleBar(((ActivityRandomBeautiesBinding) binding).toolbar);
		mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		mImmersionBar.init();
		((ActivityRandomBeautiesBinding) binding).toolbar.setTitle((stringDecrypt("", 28)));
		((ActivityRandomBeautiesBinding) binding).toolbar.setSubtitle((stringDecrypt("", 28)));
		// Must come before getSupportActionBar, which would otherwise return null and make
		// requireNonNull throw.
		setSupportActionBar(((ActivityRandomBeautiesBinding) binding).toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		((ActivityRandomBeautiesBinding) binding).toolbar.setNavigationOnClickListener(new CancelClickListener(22, this));
		// Gives the bottom bar a rounded background coloured through LoadMoreListener.resolveColor
		// from the theme's colorBackground attribute, then clips its outline to a radius of 10.
		CommonUtils.setRoundedBackground(context, ((ActivityRandomBeautiesBinding) binding).bottom, LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, 2131034826), 3, 0, 0);
		CommonUtils.setOutlineRadius(((ActivityRandomBeautiesBinding) binding).bottom, 10);
		((ActivityRandomBeautiesBinding) binding).videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		// Each component adds its own overlay to the controller.
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new VodControlView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		((ActivityRandomBeautiesBinding) binding).videoview.setVideoController(controller);



		// Called only after the player factory and controller are in place, so the first fetched
		// video can start at once.
		getVideo();
		((ActivityRandomBeautiesBinding) binding).button1.setOnClickListener(new ActivityClickListener(28, this));
		((ActivityRandomBeautiesBinding) binding).button2.setOnClickListener(new com.google.android.material.search.ToolClickDispatcher(23, this));



	}


	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onBackPressed() {
		// Outside fullscreen, back closes the screen with any transition; in fullscreen it only
		// leaves fullscreen and the screen stays open.
		if (!(((ActivityRandomBeautiesBinding) binding).videoview.isFullScreen())) {
			supportFinishAfterTransition();
		} else {
			Activity activity;
			// If scanForActivity finds no Activity for the context, back does nothing while the
			// view is in fullscreen.
			activity = PlayerUtils.scanForActivity(context);
			if (activity != null && (((ActivityRandomBeautiesBinding) binding).videoview.isFullScreen())) {
				// Orientation is forced back to portrait before fullscreen ends.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				((ActivityRandomBeautiesBinding) binding).videoview.stopFullScreen();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Releasing the player frees it when the screen is destroyed.
		super.onDestroy();
		((ActivityRandomBeautiesBinding) binding).videoview.release();
	}

	@Override
	public void onPause() {
		// Pause here and resume below keep playback in step with the screen's visibility.
		super.onPause();
		((ActivityRandomBeautiesBinding) binding).videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		((ActivityRandomBeautiesBinding) binding).videoview.resume();
	}

	//解密返回结果中的键名
	public static String decryptResultKey() {
		// Builds a four-byte key name from eight characters: each pair gives the high and low four
		// bits of one byte through their positions in a lookup string. The first byte is XORed
		// with 0x73, and each later byte with 95 and with the byte decoded just before it. Any
		// exception prints its trace and returns an empty string.
		try {
			char[] newChar = "".toCharArray();
			byte[] newkey = new byte[4];
			for (int i = 0; i < 4; i++) {
				newkey[i] = (byte) ((("".indexOf(newChar[2 * i])) << 4) | ("".indexOf(newChar[2 * i + 1])));
			}
			byte tempKey = (byte) 95;
			newkey[0] = (byte) (newkey[0] ^ 0x73);
			for (int i = 1; i < 4; i++) {
				// Example: with a raw byte of 0x30 and a previous decoded byte of 0x41, the result
				// is 0x30 ^ 0x5F ^ 0x41 = 0x2E.
				newkey[i] = (byte) (newkey[i] ^ tempKey ^ newkey[i - 1]);
			}
			return new String(newkey, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	//解密字符串
	public static String stringDecrypt(String en, int codekey) {
		// Uses the same pair-to-byte decoding as decryptResultKey for input of any length: the
		// byte count is half the length, so an odd trailing character is dropped. The first byte
		// is XORed with 0x1b, and each later byte with the derived key and the previous decoded
		// byte. The charset name given to new String picks the text encoding, and any exception
		// prints its trace and returns an empty string.
		try {
			byte[] newkey = new byte[en.length() / 2];
			char[] newChar = en.toCharArray();
			for (int i = 0; i < newkey.length; i++) {
				newkey[i] = (byte) ((("".indexOf(newChar[2 * i])) << 4) | ("".indexOf(newChar[2 * i + 1])));
			}
			// With codekey 28, which every caller here passes, the chaining key is 28 ^ 0x73 =
			// 0x6F.
			byte tempKey = (byte) (codekey ^ 0x73);
			newkey[0] = (byte) (newkey[0] ^ 0x1b);
			for (int i = 1; i < newkey.length; i++) {
				newkey[i] = (byte) (newkey[i] ^ tempKey ^ newkey[i - 1]);
			}
			return new String(newkey, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
