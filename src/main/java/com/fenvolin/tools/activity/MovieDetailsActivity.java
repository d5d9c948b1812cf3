/*
 * Builds a title detail screen from the launching Intent's string extras: a Glide-loaded image, a
 * name, HTML-rendered content, remarks and a date. One extra is split into entries, and each entry
 * becomes a two-field map shown as a button in the RecyclerView through MovieButtonAdapter.
 * Tapping an entry opens a three-button dialog that copies a value to the clipboard, hands a URI
 * to an external view Intent, or starts PlayerActivity. The static methods repeat the
 * header-hiding and dialog logic of the initActivity lambdas, taking the activity as an explicit
 * argument.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.MovieButtonAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityMovieDetailsBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import options.AppInfo;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

	/**
	 * Holds one map per parsed entry; initActivity fills it before it is passed to
	 * MovieButtonAdapter.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// Compares the whole uiMode value with 33, so every other value gives a dark status-bar
		// font and dark navigation icons.
		ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();

		binding.toolbar.setTitle(stringDecrypt("", 120));
		setSupportActionBar(binding.toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

		CommonUtils.setOutlineRadius(binding.rv, 15);
		// A cache this large keeps nearly every bound item view instead of rebinding recycled
		// ones.
		binding.rv.setItemViewCacheSize(9999);

		// The offset is zero when expanded and negative while collapsing, hence the abs; -75 gives
		// 75 >= 60 and hides the header, while -30 shows it again. INVISIBLE keeps the header's
		// space in the layout.
		binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			// The transition has to begin before the visibility change so that the change
			// animates, and it is limited to the header layout.
			TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
			if (Math.abs(verticalOffset) >= 60) {
				binding.layout.setVisibility(View.INVISIBLE);
			} else {
				binding.layout.setVisibility(View.VISIBLE);
			}
		});

		// SIZE_ORIGINAL stops Glide from downscaling to the view's size, and the placeholder
		// resource is shown until the load finishes.
		RequestBuilder requestBuilder = Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 120))).centerCrop().placeholder(2131623936).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE);
		AppInfo.Builder builder = new AppInfo.Builder();
		builder.enabled = true;
		// The request goes through applyCrossFade with the enabled builder, and the returned
		// request is loaded into the image view.
		android.support.v4.media.CrossFadeHelper.applyCrossFade(builder, requestBuilder)
		.into(binding.image);

		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 120)));
		// requireNonNull throws if this extra is absent, which aborts the rest of setup; otherwise
		// a marker substring is removed and the remainder is parsed as compact HTML.
		binding.content.setText(HtmlCompat.fromHtml(Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 120))).replace(stringDecrypt("", 120), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));

		binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 120)));
		binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 120)));

		// Each split entry yields one map holding two pieces that CommonUtils.substringBetween
		// cuts from it.
		for (String str : Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 120))).split(stringDecrypt("", 120))) {
			HashMap<String, Object> map = new HashMap<>();
			map.put(stringDecrypt("", 120), CommonUtils.substringBetween(str, "", stringDecrypt("", 120)));
			map.put(stringDecrypt("", 120), CommonUtils.substringBetween(str, stringDecrypt("", 120), ""));
			listmap.add(map);
		}

		// The transition starts before the adapter is set so that the list's first appearance
		// animates.
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		BaseAdapter adapter = new MovieButtonAdapter(listmap);
		adapter.setOnItemClickListener((view, position, item) -> {
			final HashMap<String, Object> map = (HashMap) item;
			// Buttons get null listeners here and real ones in the show listener, so the dialog
			// only closes where a handler calls dismiss.
			final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
				.setNeutralButton(stringDecrypt("", 120), null)
				.setNegativeButton(stringDecrypt("", 120), null)
				.setPositiveButton(stringDecrypt("", 120), null).create();
			dialog.setTitle(stringDecrypt("", 120));
			dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 120))));
			dialog.setOnShowListener(di -> {
				Button btn1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button btn3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
				btn1.setOnClickListener(v -> {
					dialog.dismiss();
					((ClipboardManager) context.getSystemService(stringDecrypt("", 120))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120)))));
					Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
				});
				// This handler does not dismiss, so the dialog stays open behind the launched
				// activity; a launch failure, such as no app handling the Intent, is only printed.
				btn2.setOnClickListener(v -> {
					try {
						Intent intent = new Intent();
						intent.setAction(stringDecrypt("", 120));
						intent.setDataAndType(Uri.parse(String.valueOf(map.get(stringDecrypt("", 120)))), stringDecrypt("", 120));
						startActivity(intent);
					} catch (Exception e) {e.printStackTrace();}
				});
				// Dismisses the dialog, then passes two map values and a false flag to
				// PlayerActivity.
				btn3.setOnClickListener(v -> {
					dialog.dismiss();
					Intent intent = new Intent();
					intent.putExtra(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120))));
					intent.putExtra(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120))));
					intent.putExtra(stringDecrypt("", 120), false);
					intent.setClass(context, PlayerActivity.class);
					startActivity(intent);
				});
			});
			dialog.show();
		});
		binding.rv.setAdapter(adapter);
	}

	// Hex-decodes the input and undoes the chained XOR derived from the key.
	public static String stringDecrypt(String str, int key) {
		try {
			byte current;
			int i = 0;
			char[] chars = str.toCharArray();
			// Two characters form one byte, so a trailing odd character is ignored.
			int length = chars.length / 2;
			byte[] bytes = new byte[length];
			for (int j = 0; j < length; j++) {
				int pos = j * 2;
				// The first character's alphabet index becomes the high nibble and the second's
				// the low nibble.
				bytes[j] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
			}
			byte keyByte = (byte) (key ^ 74);
			// Only the first byte is unchained; it is XORed with a fixed constant alone.
			byte last = (byte) (bytes[0] ^ 118);
			bytes[0] = last;
			while (true) {
				i++;
				if (i >= length) {
					return new String(bytes, "");
				}
				// Each later byte uses the previously decoded byte, so with raw bytes b0,b1 the
				// result is d0=b0^118 and d1=b1^d0^keyByte.
				current = (byte) (bytes[i] ^ last ^ keyByte);
				bytes[i] = current;
				last = current;
			}
		} catch (Exception e) {
			// Any failure, including input too short to supply a first byte, yields an empty
			// string.
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same threshold and transition as the listener registered in initActivity.
	 */
	public static void onAppBarOffsetChanged(MovieDetailsActivity activity, com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
		TransitionManager.beginDelayedTransition(activity.binding.appbar, new AutoTransition().addTarget(activity.binding.layout));
		if (Math.abs(verticalOffset) >= 60) {
			activity.binding.layout.setVisibility(View.INVISIBLE);
		} else {
			activity.binding.layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the same dialog as the item-click lambda and leaves button wiring to onDialogShow.
	 */
	public static void handleItemClick(MovieDetailsActivity activity, View view, HashMap map, int position) {
		final AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
			.setNeutralButton(stringDecrypt("", 120), null)
			.setNegativeButton(stringDecrypt("", 120), null)
			.setPositiveButton(stringDecrypt("", 120), null).create();
		dialog.setTitle(stringDecrypt("", 120));
		dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 120))));
		dialog.setOnShowListener(di -> onDialogShow(activity, dialog, map, di));
		dialog.show();
	}

	/**
	 * Called from the show listener, because that is when the dialog's buttons are available.
	 */
	public static void onDialogShow(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, DialogInterface di) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> copyToClipboard(activity, dialog, map, v));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
			try {
				Intent intent = new Intent();
				intent.setAction(stringDecrypt("", 120));
				intent.setDataAndType(Uri.parse(String.valueOf(map.get(stringDecrypt("", 120)))), stringDecrypt("", 120));
				activity.startActivity(intent);
			} catch (Exception e) {e.printStackTrace();}
		});
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> openInPlayer(activity, dialog, map, v));
	}

	/**
	 * Dismisses first, then copies one map value as plain text and confirms with a toast.
	 */
	public static void copyToClipboard(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, View v) {
		dialog.dismiss();
		((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 120))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120)))));
		Toast.makeText(activity.context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same launch as the neutral button in initActivity.
	 */
	public static void openInPlayer(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120))));
		intent.putExtra(stringDecrypt("", 120), String.valueOf(map.get(stringDecrypt("", 120))));
		intent.putExtra(stringDecrypt("", 120), false);
		intent.setClass(activity.context, PlayerActivity.class);
		activity.startActivity(intent);
	}
}
