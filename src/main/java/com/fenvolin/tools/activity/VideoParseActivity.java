/*
 * Hosts a screen that takes a video page link, sends it with the selected parse API through the
 * shared ParseManager, and plays the resolved stream in an embedded player. initActivity wires up
 * the toolbar, the player and its controller components, a ParseControlPanel whose speed and
 * proportion buttons open right-side drawers, the input field, the button that starts parsing, and
 * a list of movie entries that open VideoParseBrowserActivity. The api and position fields track
 * the selected entry of FirstActivity.movies_api and are changed together from the options menu
 * dialog. The drawers write speed and proportion back into the activity so a reopened drawer can
 * recolor the current choice. Lifecycle callbacks pause, resume and release the player.
 */
package com.fenvolin.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.CrossFadeHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.VideoParseAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityVideoParsseBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.ParseControlPanel;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import com.fenvolin.tools.activity.DialogButtonListener;

import parse.ParseManager;
import parse.ParseResult;

import xyz.doikki.videocontroller.StandardVideoController;

import popup.PopupFactory;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private StandardVideoController controller;
	private String api;
	/**
	 * Index into FirstActivity.movies_api of the entry whose value is held in api. It starts at 0
	 * to match the get(0) in initActivity and preselects the row in the API chooser dialog.
	 */
	private int position = 0;
	/**
	 * Holds the decoded label of the current playback speed. The speed drawer compares this label
	 * to recolor its options on open, and each applySpeed method overwrites it.
	 */
	private String speed = stringDecrypt("", 16);
    /**
     * Same role as speed, but for the screen scale drawer: it is compared on open and replaced by
     * each applyScale method.
     */
    private String proportion = stringDecrypt("", 16);

	
	/**
	 * Runs the whole one-time setup. The controller must have all its components before
	 * setVideoController attaches it to the player.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status text and dark navigation icons are used unless uiMode equals exactly the
		// night-yes flag combined with the normal type.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 16));
		binding.ctl.setSubtitle(stringDecrypt("", 16));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		CommonUtils.setOutlineRadius(binding.linear, 0);
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new PrepareView(this));
		// The custom panel's speed and proportion buttons are found by id and hooked to the
		// drawers before the panel is added to the controller.
		var parseControlPanel = new ParseControlPanel(this);
		parseControlPanel.findViewById(R.id.speed).setOnClickListener(v -> showSpeedDrawer(v));
		parseControlPanel.findViewById(R.id.proportion).setOnClickListener(v -> showScaleDrawer(v));
		controller.addControlComponent(parseControlPanel);
		binding.videoview.setVideoController(controller);
		// The initial API value comes from the first entry of FirstActivity.movies_api. If that
		// list is empty, get(0) throws and the screen cannot finish setup.
		api = String.valueOf(FirstActivity.movies_api.get(0).get(stringDecrypt("", 16)));
		// Only onTextChanged acts: any edit clears a previously shown error, so the message set by
		// the parse button disappears as soon as the user types.
		binding.textInputEditText.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					binding.textInputLayout.setErrorEnabled(false);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
		// Parsing starts only when the field holds text. An empty field instead enables and shows
		// the layout's error message, and no request is sent.
		binding.fab.setOnClickListener(v -> {
				if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
					getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
				} else {
					binding.textInputLayout.setErrorEnabled(true);
					binding.textInputLayout.setError(stringDecrypt("", 16));
				}
			});
		// The end icon replaces the field's contents with whatever CommonUtils reads from the
		// clipboard.
		binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(CommonUtils.getClipboardText(context)));
		// The delayed transition is begun before the adapter is set, so the list's first layout
		// change is animated with an AutoTransition.
		TransitionManager.beginDelayedTransition(binding.moviesRv, new androidx.transition.AutoTransition());
		var adapter = new VideoParseAdapter(FirstActivity.movies);
		// The lambda's position parameter shadows the field of the same name. The clicked item is
		// cast to HashMap, and one of its values is passed as a string extra to
		// VideoParseBrowserActivity.
		adapter.setOnItemClickListener((view, position, item) -> startActivity(new Intent(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 16), String.valueOf(((HashMap) item).get(stringDecrypt("", 16))))));
		binding.moviesRv.setAdapter(adapter);
	}

	// opens the playback speed drawer from the right edge
	public void showSpeedDrawer(View view) {
		// The popup info is taken from a fresh PopupFactory.Builder and given to a new
		// CustomDrawerPopupView each time, so every open builds its labels again from the current
		// speed field.
		PopupFactory.Builder builder = new PopupFactory.Builder();
		DialogButtonListener side = DialogButtonListener.Right;
		PopupInfo popupInfo = builder.popupInfo;
		popupInfo.popupPosition = side;
		popupInfo.hasStatusBar = popupInfo.hasNavigationBar = Boolean.TRUE;
		BasePopupView popupView = new CustomDrawerPopupView(context);
		popupView.popupInfo = popupInfo;
		popupView.show();
	}

	// opens the screen scale drawer from the right edge
	public void showScaleDrawer(View view) {
		// Mirrors showSpeedDrawer but shows CustomDrawerPopupView1, which reads and writes the
		// proportion field.
		PopupFactory.Builder builder = new PopupFactory.Builder();
		DialogButtonListener side = DialogButtonListener.Right;
		PopupInfo popupInfo = builder.popupInfo;
		popupInfo.popupPosition = side;
		popupInfo.hasStatusBar = popupInfo.hasNavigationBar = Boolean.TRUE;
		BasePopupView popupView = new CustomDrawerPopupView1(context);
		popupView.popupInfo = popupInfo;
		popupView.show();
	}
	
	/**
	 * Back first leaves full screen and only finishes the activity when the player is already in
	 * normal mode. The orientation request is reset to unspecified before stopFullScreen so the
	 * screen can rotate freely again.
	 */
	@Override
	public void onBackPressed() {
		if (!binding.videoview.isFullScreen()) {
			supportFinishAfterTransition();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				binding.videoview.stopFullScreen();
			}
		}
	}
	
	/**
	 * The single menu item is added with id Menu.NONE, which is the id that onOptionsItemSelected
	 * switches on.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, stringDecrypt("", 16)).setIcon(R.drawable.ic_baseline_swap_horiz_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The player is released after the base teardown so its resources do not outlive the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	
	/**
	 * Builds one label per movies_api entry and shows them as single-choice rows preselected at
	 * position. On confirm, the checked row replaces both api and position; a result of -1 means
	 * no row is checked, and nothing changes. The cancel button does nothing.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case Menu.NONE:
			var items = new String[FirstActivity.movies_api.size()];
			for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
				items[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 16)));
			}
			var alertDialog = new MaterialAlertDialogBuilder(context)
			.setPositiveButton(stringDecrypt("", 16), (dialog,which)->{
				// The checked row is read from the dialog's ListView, because setSingleChoiceItems
				// was given a null listener and taps are not tracked elsewhere.
				var listView = ((AlertDialog) dialog).getListView();
				var checkedItemPosition = listView.getCheckedItemPosition();
				if (checkedItemPosition != -1) {
					api = String.valueOf(FirstActivity.movies_api.get((int) (checkedItemPosition)).get(stringDecrypt("", 16)));
					position = checkedItemPosition;
					Toast.makeText(context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
				}
			}).setNegativeButton(stringDecrypt("", 16), null).setSingleChoiceItems(items, position, null).create();
			alertDialog.setTitle(stringDecrypt("", 16));
			alertDialog.show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts one parse request for videoUrl through apiUrl and reports back through the listener
	 * set below. The previous stream is released first so the player can accept a new URL on
	 * success. The context is cast to Activity, so this assumes the activity itself is the
	 * context.
	 */
	private void getVideoUrl(String apiUrl, String videoUrl) {
		CommonUtils.showLoadingDialog(context);
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// one shared parser instance, created on first use
		if (ParseManager.instance == null) {
			ParseManager.instance = new ParseManager(activity);
		}
		ParseManager manager = ParseManager.instance;
		// The timeouts, user agent, listener, processor and request are set again on every call.
		// The manager is shared, so a later call overwrites all of them before start.
		manager.parseTimeout = 50000L;
		manager.loadTimeout = 15000L;
		// The user agent is a static field on ParseManager, taken from the device's default
		// WebView user agent.
		ParseManager.userAgent = WebSettings.getDefaultUserAgent(context);
		manager.listener = new ParseManager.OnParseListener() {
			@Override
			public void onSuccess(ParseResult result) {
				CommonUtils.loadingDialog.dismiss();
				TransitionManager.beginDelayedTransition(binding.getRoot(), new androidx.transition.AutoTransition());
				binding.layout.setVisibility(View.VISIBLE);
				Toast.makeText(context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
				binding.videoview.setUrl(result.getUrl());
				binding.videoview.start();
				binding.button1.setOnClickListener(v -> {
						startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(result.getUrl()), "video/*"));
					});
				binding.button2.setOnClickListener(v -> {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl())));
					});
			}
			
			@Override
			public void onFailure() {
				CommonUtils.loadingDialog.dismiss();
				Toast.makeText(context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
			}

			// This one-argument version hides the outer two-argument method inside the listener,
			// so the toasts above call it. It works like the outer method, but the key is fixed at
			// 90 (0x5a) and the first byte is XORed with 0x6d.
			public String stringDecrypt(String arg) {
				try {
					int len = arg.length() / 2;
					char[] arr = arg.toCharArray();
					byte[] byte_arr = new byte[len];
					for (int i = 0; i < len; i++) {
						int index = 2 * i;
						byte_arr[i] = (byte) ((byte) (("".indexOf(arr[index]) << 4) | "".indexOf(arr[index + 1])));
					}
					byte key = (byte) 90;
					byte xor = (byte) (byte_arr[0] ^ 0x6d);
					byte_arr[0] = xor;
					for (int i = 1; i < len; i++) {
						xor = (byte) (xor ^ byte_arr[i] ^ key);
						byte_arr[i] = xor;
					}
					return new String(byte_arr, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
		};
		manager.processor = new com.bumptech.glide.manager.ViewBindingInflater();
		// The request is built by CrossFadeHelper.concat from the API value and the user's link,
		// and start runs the parse with the settings above.
		manager.request = CrossFadeHelper.concat(apiUrl, videoUrl);
		manager.start();
	}
	
	/**
	 * Playback pauses with the activity and resumes in onResume, so the stream does not play in
	 * the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	/**
	 * Each pair of input characters becomes one byte: the first character's position in a lookup
	 * string gives the high nibble and the second gives the low nibble. A trailing odd character
	 * is ignored. The first byte is XORed with 0x2a, and each later byte becomes previous output ^
	 * current byte ^ key. For arg2 16 the key is 0x10 ^ 0x34 = 0x24, so bytes 0x2b, 0x51 become
	 * 0x01, then 0x01 ^ 0x51 ^ 0x24 = 0x74. Any exception is printed, and an empty string is
	 * returned.
	 */
	public static String stringDecrypt(String arg, int arg2) {
		try {
			int len = arg.length() / 2;
			char[] arr = arg.toCharArray();
			byte[] byte_arr = new byte[len];
			for (int i = 0; i < len; i++) {
				int index = 2 * i;
				byte_arr[i] = (byte) ((byte) (("".indexOf(arr[index]) << 4) | "".indexOf(arr[index + 1])));
			}

			byte key = (byte) (arg2 ^ 0x34);
			byte xor = (byte) (byte_arr[0] ^ 0x2a);
			byte_arr[0] = xor;
			for (int i = 1; i < len; i++) {
				xor = (byte) (xor ^ byte_arr[i] ^ key);
				byte_arr[i] = xor;
			}
			return new String(byte_arr, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Right-side drawer listing five playback speeds. It is an inner class, so it reads and writes
	 * the activity's binding and speed fields directly.
	 */
	public class CustomDrawerPopupView extends DrawerPopupView {
		
		public CustomDrawerPopupView(@NonNull Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.video_speed_dialog;
		}
		
		/**
		 * The five labels and their five click targets are found by fixed resource ids in
		 * video_speed_dialog. The labels are colored from the saved speed before any click handler
		 * is attached.
		 */
		@Override
		public void onCreate() {
			super.onCreate();
			TextView playerSpeed0_75 = findViewById(2131231616);
			TextView playerSpeed1_0 = findViewById(2131231623);
			TextView playerSpeed1_25 = findViewById(2131231624);
			TextView playerSpeed1_5 = findViewById(2131231625);
			TextView playerSpeed2_0 = findViewById(2131231626);
			// Each label's color is set only when the stored speed equals its decoded value. These
			// calls resolve to this class's own stringDecrypt, not the activity's.
			if (speed.equals(stringDecrypt("", 97))) {
				playerSpeed0_75.setTextColor(Color.parseColor(stringDecrypt("", 97)));
			}
			if (speed.equals(stringDecrypt("", 97))) {
				playerSpeed1_0.setTextColor(Color.parseColor(stringDecrypt("", 97)));
			}
			if (speed.equals(stringDecrypt("", 97))) {
				playerSpeed1_25.setTextColor(Color.parseColor(stringDecrypt("", 97)));
			}
			if (speed.equals(stringDecrypt("", 97))) {
				playerSpeed1_5.setTextColor(Color.parseColor(stringDecrypt("", 97)));
			}
			if (speed.equals(stringDecrypt("", 97))) {
				playerSpeed2_0.setTextColor(Color.parseColor(stringDecrypt("", 97)));
			}
			// the chosen option's label is passed first
			findViewById(2131230887).setOnClickListener(v -> applySpeed0_75(playerSpeed0_75,playerSpeed1_0,playerSpeed1_25,playerSpeed1_5,playerSpeed2_0,v));
			findViewById(2131230888).setOnClickListener(v -> applySpeed1_0(playerSpeed1_0,playerSpeed0_75,playerSpeed1_25,playerSpeed1_5,playerSpeed2_0,v));
			findViewById(2131230889).setOnClickListener(v -> applySpeed1_25(playerSpeed1_25,playerSpeed1_0,playerSpeed0_75,playerSpeed1_5,playerSpeed2_0,v));
			findViewById(2131230890).setOnClickListener(v -> applySpeed1_5(playerSpeed1_5,playerSpeed1_0,playerSpeed1_25,playerSpeed0_75,playerSpeed2_0,v));
			findViewById(2131230891).setOnClickListener(v -> applySpeed2_0(playerSpeed2_0,playerSpeed1_0,playerSpeed1_25,playerSpeed1_5,playerSpeed0_75,v));
			
		}

		/**
		 * The speed is applied to the player first and then recorded in the speed field, so a
		 * later drawer shows the same choice. The five labels are recolored in argument order, and
		 * the view argument is not read.
		 */
		public void applySpeed0_75(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setSpeed(0.75f);
			speed = stringDecrypt("", 97);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 97))));
		}

		public void applySpeed1_0(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {   
			binding.videoview.setSpeed(1f);
			speed = stringDecrypt("", 97);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 97))));
		}
		
		public void applySpeed1_25(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setSpeed(1.25f);
			speed = stringDecrypt("", 97);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 97))));
		}
		
		public void applySpeed1_5(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setSpeed(1.5f);
			speed = stringDecrypt("", 97);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 97))));
		}
		
		public void applySpeed2_0(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setSpeed(2f);
			speed = stringDecrypt("", 97);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 97))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 97))));
		}

		/**
		 * Same decoding as the activity's method, but it hides it inside this drawer. Here the
		 * first byte is XORed with 0x5e and the key is arg2 ^ 0x22, so for 97 it is 0x61 ^ 0x22 =
		 * 0x43.
		 */
		public static String stringDecrypt(String arg, int arg2) {
			try {
				int len = arg.length() / 2;
				char[] arr = arg.toCharArray();
				byte[] byte_arr = new byte[len];
				for (int i = 0; i < len; i++) {
					int index = 2 * i;
					byte_arr[i] = (byte) ((byte) (("".indexOf(arr[index]) << 4) | "".indexOf(arr[index + 1])));
				}
				byte key = (byte) (arg2 ^ 0x22);
				byte xor = (byte) (byte_arr[0] ^ 0x5e);
				byte_arr[0] = xor;
				for (int i = 1; i < len; i++) {
					xor = (byte) (xor ^ byte_arr[i] ^ key);
					byte_arr[i] = xor;
				}
				return new String(byte_arr, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
	}
	
	/**
	 * Right-side drawer listing five screen scale choices, built like the speed drawer but using
	 * video_proportion_dialog and the proportion field.
	 */
	public class CustomDrawerPopupView1 extends DrawerPopupView {
		
		public CustomDrawerPopupView1(@NonNull Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.video_proportion_dialog;
		}
		
		/**
		 * It reuses the same label and click ids as the speed drawer, resolved against its own
		 * layout.
		 */
		@Override
		public void onCreate() {
			super.onCreate();
			TextView default_scale = findViewById(2131231616);
			TextView scale_16_9 = findViewById(2131231623);
			TextView scale_original = findViewById(2131231624);
			TextView scale_match_parent = findViewById(2131231625);
			TextView scale_center_crop = findViewById(2131231626);
			if (proportion.equals(stringDecrypt("", 98))) {
				default_scale.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			}
			if (proportion.equals(stringDecrypt("", 98))) {
				scale_16_9.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			}
			if (proportion.equals(stringDecrypt("", 98))) {
				scale_original.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			}
			if (proportion.equals(stringDecrypt("", 98))) {
				scale_match_parent.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			}
			if (proportion.equals(stringDecrypt("", 98))) {
				scale_center_crop.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			}
			// the chosen option's label is passed first
			findViewById(2131230887).setOnClickListener(v -> applyScaleDefault(default_scale,scale_16_9,scale_original,scale_match_parent,scale_center_crop,v));
			findViewById(2131230888).setOnClickListener(v -> applyScale16By9(scale_16_9,default_scale,scale_original,scale_match_parent,scale_center_crop,v));
			findViewById(2131230889).setOnClickListener(v -> applyScaleOriginal(scale_original,scale_16_9,default_scale,scale_match_parent,scale_center_crop,v));
			findViewById(2131230890).setOnClickListener(v -> applyScaleMatchParent(scale_match_parent,scale_16_9,scale_original,default_scale,scale_center_crop,v));
			findViewById(2131230891).setOnClickListener(v -> applyScaleCenterCrop(scale_center_crop,scale_16_9,scale_original,scale_match_parent,default_scale,v));
			
		}

		// One listener for all five buttons: the clicked button's option is passed first.
		public static void applyScaleOption(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) {
			// Dispatches by the clicked view id and reorders the labels so the chosen one comes
			// first, as each applyScale method expects. For example, id 2131230889 calls
			// applyScaleOriginal(c, b, a, d, e, v), swapping a and c. An id outside the five cases
			// does nothing.
			switch (v.getId()) {
				case 2131230887: p.applyScaleDefault(a, b, c, d, e, v); break;
				case 2131230888: p.applyScale16By9(b, a, c, d, e, v); break;
				case 2131230889: p.applyScaleOriginal(c, b, a, d, e, v); break;
				case 2131230890: p.applyScaleMatchParent(d, b, c, a, e, v); break;
				case 2131230891: p.applyScaleCenterCrop(e, b, c, d, a, v); break;
			}
		}

		/**
		 * Each applyScale method passes its own type number to setScreenScaleType: 0, 1, 4, 3 and
		 * 5 in method order. It then stores the decoded label in proportion and recolors the five
		 * labels in argument order.
		 */
		public void applyScaleDefault(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setScreenScaleType(0);
			proportion = stringDecrypt("", 98);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 98))));
		}

		private void applyScale16By9(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {   
			binding.videoview.setScreenScaleType(1);
			proportion = stringDecrypt("", 98);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 98))));
		}
		
		public void applyScaleOriginal(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setScreenScaleType(4);
			proportion = stringDecrypt("", 98);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 98))));
		}
		
		public void applyScaleMatchParent(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setScreenScaleType(3);
			proportion = stringDecrypt("", 98);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 98))));
		}
		
		public void applyScaleCenterCrop(TextView textView, TextView textView2, TextView textView3,TextView textView4,TextView textView5,View view) {
			binding.videoview.setScreenScaleType(5);
			proportion = stringDecrypt("", 98);
			textView.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView2.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView3.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView4.setTextColor(Color.parseColor((stringDecrypt("", 98))));
			textView5.setTextColor(Color.parseColor((stringDecrypt("", 98))));
		}

		/**
		 * It hides the activity's decoder for this drawer. The first byte is XORed with 0x13 and
		 * the key is arg2 ^ 0x1a, so for 98 it is 0x62 ^ 0x1a = 0x78.
		 */
		public static String stringDecrypt(String arg, int arg2) {
			try {
				int len = arg.length() / 2;
				char[] arr = arg.toCharArray();
				byte[] byte_arr = new byte[len];
				for (int i = 0; i < len; i++) {
					int index = 2 * i;
					byte_arr[i] = (byte) ((byte) (("".indexOf(arr[index]) << 4) | "".indexOf(arr[index + 1])));
				}
				byte key = (byte) (arg2 ^ 0x1a);
				byte xor = (byte) (byte_arr[0] ^ 0x13);
				byte_arr[0] = xor;
				for (int i = 1; i < len; i++) {
					xor = (byte) (xor ^ byte_arr[i] ^ key);
					byte_arr[i] = xor;
				}
				return new String(byte_arr, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
	}

	/**
	 * Static form of the parse button's handler: it takes the activity explicitly and applies the
	 * same empty-text check before calling getVideoUrl with the current api.
	 */
	public static void onParseClicked(VideoParseActivity activity, View v) {
		if (!TextUtils.isEmpty(String.valueOf(activity.binding.textInputEditText.getText()))) {
			activity.getVideoUrl(activity.api, String.valueOf(activity.binding.textInputEditText.getText()));
		} else {
			activity.binding.textInputLayout.setErrorEnabled(true);
			activity.binding.textInputLayout.setError(stringDecrypt("", 16));
		}
	}

	/**
	 * Static form of the end-icon handler. The view argument is not read.
	 */
	public static void pasteFromClipboard(VideoParseActivity activity, View v) {
		activity.binding.textInputEditText.setText(CommonUtils.getClipboardText(activity.context));
	}

	/**
	 * Static form of the movie list's click handler. The view and position arguments are not read,
	 * and only one value of the item map is forwarded as the extra.
	 */
	public static void openMovieInBrowser(VideoParseActivity activity, View view, HashMap item, int position) {
		activity.startActivity(new Intent(activity.context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 16), String.valueOf(item.get(stringDecrypt("", 16)))));
	}
}
