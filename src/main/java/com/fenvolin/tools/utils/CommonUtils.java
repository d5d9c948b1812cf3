/*
 * Static helpers used across the screens: formatting of durations and file sizes, dialogs,
 * clipboard access, keyboard hiding, dp conversion, rounded backgrounds, bitmap saving and
 * video-frame grabbing, plus a check of network interface names. Service names, asset names,
 * labels and URLs are kept hex-encoded and turned into text by decodeText each time they are used.
 * The one piece of shared state is loadingDialog, which showLoadingDialog overwrites on every
 * call, so only the latest loading dialog stays reachable through it.
 */
package com.fenvolin.tools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.fenvolin.tools.activity.DialogEditShowListener;
import com.fenvolin.tools.click.DialogButtonListener;
import com.fenvolin.tools.databinding.DialogLoadBinding;
import com.fenvolin.tools.databinding.DialogTaskBinding;
import http.HttpRequest;
import listeners.DialogActionListener;
import shape.CornerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import xyz.doikki.videoplayer.player.VideoView;

public final class CommonUtils {
	/**
	 * Set by showLoadingDialog; each call replaces the reference without dismissing the earlier
	 * dialog.
	 */
	public static AlertDialog loadingDialog;

	/**
	 * duration is in milliseconds. For example, 125400 gives 2 minutes and a remainder of 5400 ms,
	 * which rounds to 5 seconds. Parts below ten get a decoded prefix, and the two parts are
	 * joined by a decoded separator. Because the seconds are rounded, 59600 gives 0 minutes and 60
	 * seconds.
	 */
	public static String formatDuration(final long duration) {
		long minutes = duration / 60000;
		long seconds = Math.round((duration % 60000) / 1000f);
		String text = (minutes < 10 ? decodeText("05") : "") + minutes + decodeText("0f");
		return (seconds < 10 ? text + decodeText("05") : text) + seconds;
	}

	public static void showPrompt(Context context, String msgId, CoordinatorLayout coordinatorLayout) {
		// The message id is appended to a decoded base URL, and the response is handled by a
		// LabelStrings callback that holds the context and the coordinator layout.
		HttpRequest req = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
		req.url = decodeText("5d2d31357b24317372742f3329707c3c70703a232e6c2b6d2b36383a38276d6d2d30383f3639383f3e3b392f206d6329372b3b1b1c68") +
				msgId;
		req.build().execute(new LabelStrings(context, coordinatorLayout));
	}

	/**
	 * elevation and both radii are in dp and are converted to pixels through dpToPx. The shadow
	 * colour is 0, and the fill is the single given colour.
	 */
	public static void setRoundedBackground(Context context, LinearLayoutCompat view, int color, int elevation,
											int topLeftRadius, int topRightRadius) {
		MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
		int pixels = dpToPx(context, elevation);
		materialShapeDrawable.setElevation(pixels);
		materialShapeDrawable.setShadowColor(0);
		materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
		materialShapeDrawable.setShadowCompatRotation(0);
		materialShapeDrawable.setShadowCompatibilityMode(0);
		materialShapeDrawable.initializeElevationOverlay(context);
		com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel = materialShapeDrawable.
				getShapeAppearanceModel();
		com.google.android.material.shape.ShapeAppearanceModel.Builder shapeAppearanceModelBuilder =
				shapeAppearanceModel.toBuilder();
		// Two corners get the given radii, the other two stay square.
		pixels = dpToPx(context, topLeftRadius);
		shapeAppearanceModelBuilder.setTopLeftCorner(CornerUtils.createCorner(0));
		shapeAppearanceModelBuilder.setTopLeftCornerSize((float) pixels);
		pixels = dpToPx(context, topRightRadius);
		shapeAppearanceModelBuilder.setTopRightCorner(CornerUtils.createCorner(0));
		shapeAppearanceModelBuilder.setTopRightCornerSize((float) pixels);
		// Both bottom corners get size 0 px.
		pixels = dpToPx(context, 0);
		shapeAppearanceModelBuilder.setBottomRightCorner(CornerUtils.createCorner(0));
		shapeAppearanceModelBuilder.setBottomRightCornerSize((float) pixels);
		pixels = dpToPx(context, 0);
		shapeAppearanceModelBuilder.setBottomLeftCorner(CornerUtils.createCorner(0));
		shapeAppearanceModelBuilder.setBottomLeftCornerSize((float) pixels);
		shapeAppearanceModel = shapeAppearanceModelBuilder.build();
		materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
		ViewCompat.setBackground(view, materialShapeDrawable);
	}

	/**
	 * For example, "x=[5]y" with "[" and "]" gives tmp "5]y" and then "5". If begin is absent,
	 * indexOf gives -1, so the cut starts at begin.length() - 1. If end is absent, substring(0,
	 * -1) throws and an empty string is returned. An empty end returns everything after begin.
	 */
	public static String substringBetween(String str, String begin, String end) {
		String tmp = str.substring(str.indexOf(begin) + begin.length());
		if (end.equals("")) {
			return tmp;
		}
		try {
			return tmp.substring(0, tmp.indexOf(end));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Creates the target folder under external storage if it is missing and writes the bitmap as
	 * PNG. FileOutputStream truncates any existing file of that name. Returns the absolute path,
	 * or null for a null bitmap or any write failure; the stream is closed in finally either way.
	 */
	public static String saveBitmap(Bitmap bitmap, String path, String name) {
		if (bitmap == null) {
			return null;
		}
		if (!FileUtils.fileExists(FileUtils.getExternalStoragePath().concat(path))) {
			FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath().concat(path));
		}
		File file = new File(FileUtils.getExternalStoragePath().concat(path));
		file = new File(file, name);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static void hideKeyboard(Context context, View view) {
		// Focus is cleared first; the keyboard is then hidden only while the input method reports
		// it is active.
		view.clearFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(decodeText("5c362f34301a0339202d363a"));
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * The result is cast, so it is truncated toward zero: 3 dp at density 2.625 gives 7.875 and
	 * then 7.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static void removeFromParent(VideoView videoView) {
		if (videoView == null) {
			return;
		}
		ViewParent viewParent = videoView.getParent();
		// The view is detached only from a FrameLayout parent; under any other parent type it
		// stays attached.
		if (viewParent instanceof FrameLayout) {
			((FrameLayout) viewParent).removeView(videoView);
		}
	}

	/**
	 * The dialog is shown before its buttons are wired; each listener receives the dialog and a
	 * numeric code.
	 */
	public static void showTaskDialog(Context context) {
		DialogTaskBinding binding = DialogTaskBinding.inflate(LayoutInflater.from(context));
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
		dialog.show();
		binding.lottie.setAnimation(decodeText("402a33323d397475282d30"));
		binding.button1.setOnClickListener(new DialogButtonListener(dialog, 4));
		binding.button2.setOnClickListener(new DialogActionListener(5, dialog, context));
	}

	public static String getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(decodeText("563e3428233c3f2227"));
		// Only the first clip item is read; a non-text item gives a null text, which
		// String.valueOf turns into "null".
		if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
			return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
		}
		return "";
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(decodeText("563e3428233c3f2227"));
		// The clip label uses the same decoded string as the service name.
		clipboard.setPrimaryClip(android.content.ClipData.newPlainText(decodeText("563e3428233c3f2227"), text));
	}

	@SuppressLint("RestrictedApi")
	public static void setOutlineRadius(View view, int radius) {
		// Nothing is changed here directly; the view and the radius are handed to a
		// BottomInsetsPadder, which AppViewUtils.doOnApplyWindowInsets registers for insets
		// handling.
		com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(view, new BottomInsetsPadder(view, radius));
	}

	/**
	 * Zero returns a fixed decoded string. The thresholds are 1024, 1024² and 1024³: for example,
	 * 1536 falls in the second branch as 1536 / 1024 = 1.5, formatted with the decoded pattern and
	 * followed by a decoded suffix. Negative sizes take the first branch.
	 */
	public static String formatFileSize(long fileSize) {
		String wrongSize = decodeText("0543");
		if (fileSize == 0) {
			return wrongSize;
		}
		DecimalFormat df = new DecimalFormat(decodeText("163c2f31"));
		String fileSizeString = "";
		if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + decodeText("77");
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + decodeText("7e38");
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + decodeText("783e");
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + decodeText("7234");
		}
		return fileSizeString;
	}

	// Hex string, each byte XOR-chained with the previous decoded byte.
	public static String decodeText(String encryptedString) {
		try {
			final int len = encryptedString.length() / 2;
			final char[] data = encryptedString.toCharArray();
			final byte[] keyBytes = new byte[len];
			for (int i = 0; i < len; i++) {
				keyBytes[i] = (byte) (("0123456789abcdef".indexOf(data[i * 2]) << 4) | "0123456789abcdef".indexOf(data[i * 2 + 1]));
			}
			// These keys differ from those in AudioExtractor.decodeText, so encoded literals
			// cannot be moved between the two classes.
			final int xorKey = 0x35;
			final int addKey = 0x31;
			byte prev = (byte) (keyBytes[0] ^ xorKey);
			keyBytes[0] = prev;
			for (int i = 1; i < keyBytes.length; i++) {
				byte temp = keyBytes[i];
				byte decryptedByte = (byte) (prev ^ (temp & 0xFF) ^ (int) addKey);
				keyBytes[i] = decryptedByte;
				prev = decryptedByte;
			}
			return new String(keyBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void showLoadingDialog(Context context) {
		try {
			// context must be an Activity with a focused view; a failed cast or a null focus
			// throws here and is swallowed, so the dialog still appears.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(decodeText("5c362f34301a0339202d363a"));
			imm.hideSoftInputFromWindow(Objects.requireNonNull(((Activity) context).getCurrentFocus()).getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingDialog = new MaterialAlertDialogBuilder(context).create();
		DialogLoadBinding binding = DialogLoadBinding.inflate(LayoutInflater.from(context));
		loadingDialog.setView(binding.getRoot());
		loadingDialog.show();
		WindowManager.LayoutParams layoutParams = Objects.requireNonNull(loadingDialog.getWindow()).getAttributes();
		// The width is three fifths of the screen, using integer division: 1080 px gives 1080 / 5
		// * 3 = 648.
		layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 5 * 3);
		loadingDialog.getWindow().setAttributes(layoutParams);
	}

	public static boolean isNamedInterfaceUp() {
		List<String> networkList = new ArrayList<>();
		// If enumeration fails, including when getNetworkInterfaces returns null, the list stays
		// empty and the method returns false.
		try {
			List<NetworkInterface> netInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface netInterface : netInterfaces) {
				if (netInterface.isUp()) {
					networkList.add(netInterface.getName());
				}
			}
		} catch (Exception ignored) {
		}
		// True only if one of two named interfaces is up. Other interfaces never count. The screens
		// send their requests only while this is false.
		return networkList.contains(decodeText("41302a6f")) || networkList.contains(decodeText("45313171"));
	}

	public static void showConfirmDialog(Context context, String title, String message) {
		// Both buttons have null listeners, so either one just closes the dialog.
		final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(decodeText("d07018595c0f"), null)
				.setNegativeButton(decodeText("d05b2841610f"), null)
				.create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		// On show, DialogEditShowListener receives the dialog, the context, the message and the
		// code 6.
		dialog.setOnShowListener(new DialogEditShowListener(dialog, context, message, 6));
		dialog.show();
		final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// The width is nine tenths of the screen: 1080 px gives 1080 / 10 * 9 = 972.
		layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels / 10 * 9);
		dialog.getWindow().setAttributes(layoutParams);
	}

	public static Bitmap extractVideoFrame(String videoFilePath) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Bitmap bitmap = null;
		try {
			retriever.setDataSource(videoFilePath, new HashMap<String, String>());
			// getFrameAtTime() with no time lets the retriever choose a representative frame. Any
			// RuntimeException leaves bitmap null, and release runs in finally either way.
			bitmap = retriever.getFrameAtTime();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (RuntimeException | IOException ex) {
				ex.printStackTrace();
			}
		}
		return bitmap;
	}
}
