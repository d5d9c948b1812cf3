/*
 * Adds a text watermark to an image the user picks and saves the result to shared storage. Picking
 * an image stores a mutable copy as the base bitmap. Every change to the text, toggle, sliders or
 * colour then calls setWater, which rebuilds the watermark from the current control values and
 * shows the rendered output. Saving runs on a worker thread: it writes whatever bitmap the preview
 * currently shows, has the media scanner index the file, then dismisses the loading dialog and
 * posts a toast to the UI thread.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.LayoutChangeAnimator;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPictureWaterBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.widget.ColorPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import watermark.LoadMoreListener;
import watermark.Watermark;

import watermarkbean.WatermarkText;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {

	/**
	 * Watermark text colour; it starts white and changes only when a colour is picked in the
	 * dialog, which can include alpha.
	 */
	private int selectedColor = Color.WHITE;

	/**
	 * Rebuilt on every setWater call, so it never carries settings from an earlier render.
	 */
	private WatermarkText watermarkText;

	/**
	 * Unwatermarked base image; it stays null until an image is picked, and setWater draws over it
	 * on every render.
	 */
	private Bitmap bitmap = null;

	/**
	 * Last composed watermark text; it keeps its previous value when the toggle's checked id
	 * matches none of the three branches.
	 */
	private String string = "";

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Fonts and icons are dark unless uiMode is exactly 33, which is the platform's normal UI
		// type with night mode on. Any other combination, such as 17 for normal type in day mode,
		// gives dark fonts.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",90));
		binding.ctl.setSubtitle(stringDecrypt("",90));
		binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
		CommonUtils.setOutlineRadius(binding.linear, 10);
		// The launcher is registered here once and handed to openImagePicker, because that method
		// is static and cannot reach activity state itself.
		ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> loadPickedImage(uri));
		binding.button1.setOnClickListener(v -> openImagePicker(launcher, v));
		binding.button2.setOnClickListener(v -> saveToGallery(v));
		binding.selectColor.setOnClickListener(v -> showColorPicker(v));
		binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> onToggleChanged(group, checkedId, isChecked));
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The error is cleared before each edit; onTextChanged then re-renders, and that
				// render sets the error again if the field ends up empty.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				setWater();
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		binding.seekbar1.setLabelFormatter(value -> formatIntegerLabel(value));
		binding.seekbar2.setLabelFormatter(value -> formatRoundedLabel(value));
		binding.seekbar3.setLabelFormatter(value -> formatWholeLabel(value));
		binding.seekbar1.addOnChangeListener((slider, value, fromUser) -> updateFromSlider(slider, value, fromUser));
		binding.seekbar2.addOnChangeListener((slider, value, fromUser) -> updateFromSlider(slider, value, fromUser));
		binding.seekbar3.addOnChangeListener((slider, value, fromUser) -> updateFromSlider(slider, value, fromUser));
	}

	// Draws the entered text as a watermark over the picked image, or shows an error when the text is empty.
	private void setWater() {
		// With empty text, the preview falls back to the plain base bitmap, so a later save writes
		// the image without a watermark.
		if(TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError(stringDecrypt("",90));
			binding.textInputLayout.setErrorEnabled(true);
			binding.img.setImageBitmap(bitmap);
		} else {
			if((binding.toggle.getCheckedButtonId()) == (R.id.button1)) {
				string = String.valueOf(binding.textInputEditText.getText());
			} else {
				if((binding.toggle.getCheckedButtonId()) == (R.id.button2)) {
					string = String.valueOf(binding.textInputEditText.getText()).concat(stringDecrypt("",90));
				} else {
					if((binding.toggle.getCheckedButtonId()) == (R.id.button3)) {
						string = String.valueOf(binding.textInputEditText.getText()).concat(stringDecrypt("",90));
					}
				}
			}
			watermarkText = new WatermarkText((string));
			watermarkText.textColor = selectedColor;
			// The slider values are cast here: alpha truncates to an int, rotation widens to a
			// double and text size stays a float.
			watermarkText.textAlpha = ((int)(binding.seekbar3.getValue()));
			watermarkText.position.rotation = ((double)(binding.seekbar2.getValue()));
			watermarkText.textSize = binding.seekbar1.getValue();
			// The image passed in is the base bitmap, not the previous output, so watermarks do
			// not pile up across renders.
			LoadMoreListener builder = new LoadMoreListener(this, bitmap);
			Watermark watermark = new Watermark(builder.context, builder.backgroundImage, builder.watermarkImage,
					watermarkText, builder.watermarkTexts, true);
			binding.img.setImageBitmap(watermark.outputImage);
		}
	}
	
	/**
	 * Casting to int truncates toward zero, so 12.7 shows as "12" and -3.9 as "-3"; the two label
	 * formatters below do the same.
	 */
	private static String formatIntegerLabel(float value) {
		return String.valueOf((int)value);
	}
	public static String formatRoundedLabel(float value) {
		return String.valueOf((int)value);
	}
	private static String formatWholeLabel(float value) {
		return String.valueOf((int)value);
	}
	
	public  void goBack(View _view) {
		onBackPressed();
	}
	
	private  void showColorPicker(View v) {
		ColorPickerDialog.ColorPickerBuilder dialogBuilder = ColorPickerDialog.newBuilder();
		
		// The alpha slider is shown, so the chosen colour can carry its own transparency on top of
		// the textAlpha taken from seekbar3.
		dialogBuilder.dialogType = 0;
		dialogBuilder.allowPresets = false;
		dialogBuilder.color = selectedColor;
		dialogBuilder.showAlphaSlider = true;
			
		// create the dialog from the builder instance
		ColorPickerDialog dialog = dialogBuilder.build();
		
		// register color picker listener for callbacks
		dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
			@Override
			public void onColorSelected(int dialogId, int color) {
				// The swatch is updated before the re-render so it matches the colour the new
				// watermark uses.
				selectedColor = color;
				binding.color.setBackgroundColor(selectedColor);
				setWater();
				// the dialog received color selection from the user and closed
			}
		
			@Override
			public void onDialogDismissed(int dialogId) {
				// the dialog was dismissed
			}
		});
		
		// now you can show the dialog in the usual ways
		dialog.show(getSupportFragmentManager(), stringDecrypt("",90));
	}

	public static void openImagePicker(ActivityResultLauncher<String> launcher,View _view) {
		launcher.launch(stringDecrypt("",90));
	}

	private  void showSavedToast(String s) {
		// Appends a piece of the saved path, cut by CommonUtils.substringBetween using the
		// external storage root as its start marker.
		Toast.makeText(context, stringDecrypt("",90)+CommonUtils.substringBetween(s, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
	}

	public  void saveToGallery(View _view) {
		// Without a picked image there is nothing to save, so only a toast is shown and no thread
		// is started.
		if(bitmap == null) {
			Toast.makeText(context, stringDecrypt("",90), Toast.LENGTH_SHORT).show();
		} else { 
			CommonUtils.showLoadingDialog(context);
			new Thread(() -> saveBitmap()).start();
		}
	}

	/**
	 * A null uri, which GetContent returns when the picker is cancelled, is ignored.
	 */
	public void loadPickedImage(Uri _uri) {
		if(_uri != null) {
			LayoutChangeAnimator.animateNextLayout(binding.getRoot());
			binding.constraint.setVisibility(View.VISIBLE);
			Bitmap decoded = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, _uri));
			// If decoding fails, the layout change has already been made visible, but the old
			// bitmap and preview are kept.
			if (decoded == null) return;
			// Using a mutable ARGB_8888 copy makes the stored base bitmap independent of the
			// decoded one.
			bitmap = decoded.copy(Bitmap.Config.ARGB_8888,true);
			binding.img.setImageBitmap(bitmap);
			setWater();
		}
	}

	private  void saveBitmap() {
		// This runs on a worker thread and saves the bitmap the preview currently shows, so it is
		// the watermarked output when text is present. The file name includes the current time
		// formatted with SimpleDateFormat.
		String path = CommonUtils.saveBitmap(((android.graphics.drawable.BitmapDrawable)binding.img.getDrawable()).getBitmap(),
				stringDecrypt("",90) + getString(com.fenvolin.tools.R.string.app_name) + 
				stringDecrypt("",90),stringDecrypt("",90)+ 
				(new SimpleDateFormat(stringDecrypt("",90))).format(new Date()) + 
				stringDecrypt("",90));
		if (path != null) {
			MediaScannerConnection.scanFile(context,new String[]{path},null,(scannedPath, uri) -> afterImageSaved(path, scannedPath, uri));
		} else {
			CommonUtils.loadingDialog.dismiss();
		}
	}

	/**
	 * Called back by the media scanner with the scanned path and content uri. The toast uses the
	 * path that was originally saved.
	 */
	public void afterImageSaved(String path, String filePath, Uri uri) {
		Intent intent = new Intent(stringDecrypt("",90));
		intent.setData(uri);
		context.sendBroadcast(intent);
		CommonUtils.loadingDialog.dismiss();
		// The toast is posted through runOnUiThread, because this callback comes from the scanner
		// rather than from the UI.
		runOnUiThread(() -> showSavedToast(path));
	}

	public  void onToggleChanged(MaterialButtonToggleGroup _toggleButton, int _checkedId, boolean _isChecked) {
		setWater();
	}

	public void updateFromSlider(Slider _slider, float _value, boolean _fromUser) {
		setWater();
	}

	// Decodes a hex-encoded string that was chained with a key derived from the second argument.
	public static String stringDecrypt(String s, int seed) {
		// Each pair of characters becomes one byte: the first character's index in the lookup
		// string gives the high four bits and the second gives the low four. An odd trailing
		// character is ignored.
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// After the first byte is XORed with a fixed constant, each later byte is XORed with
			// the previous decoded byte and with a key taken from the seed. Every output byte
			// therefore depends on all the bytes before it.
			byte key = (byte) (seed ^ 0x56);
			byte current = (byte) (bytes[0] ^ 0x29);
			bytes[0] = current;
			for (int index = 1; index < length; index++) {
				current = (byte) (current ^ bytes[index] ^ key);
				bytes[index] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
