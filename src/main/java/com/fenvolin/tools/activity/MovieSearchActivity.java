/*
 * Drives a search screen whose tab definitions come from FirstActivity.config as a list of
 * strings. Submitting a non-empty query rebuilds one MovieSearchFragment per definition, passes it
 * a piece of its definition plus the query, and pages them in a ViewPager2 with tabs labelled by
 * another piece. An empty query shows an error on the input, and the next edit clears it. The
 * static helpers mirror the inset, tab-title and app-bar lambdas with the activity passed in.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMovieSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {

	/**
	 * Rebuilt on every accepted search, indexed in step with titles.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	@Override
	@SuppressLint({"RestrictedApi", "NotifyDataSetChanged"})
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();

		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 103));
		binding.ctl.setSubtitle(stringDecrypt("", 103));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

		// Every margin is 20dp, and the bottom also adds the system bottom inset; at density 2
		// with a 48px inset, the bottom margin is 40+48=88px.
		com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> {
			((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context) + insets.getSystemWindowInsetBottom());
			return insets;
		});

		// Hides the search field once the bar has collapsed by 90px or more.
		binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			if (Math.abs(verticalOffset) >= 90) {
				binding.textInputLayout.setVisibility(View.INVISIBLE);
			} else {
				binding.textInputLayout.setVisibility(View.VISIBLE);
			}
		});

		// Round-trips the config value through Gson to get typed strings; a missing entry
		// serialises to null, fromJson returns null, and toArray then throws.
		titles.addAll(Arrays.asList(new Gson().<ArrayList<String>>fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 103))), new TypeToken<ArrayList<String>>() {}.getType()).toArray(new String[0])));

		binding.textInputEditText.addTextChangedListener(new TextWatcher(){
			@Override public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
			}
			// Any edit removes the error that performSearch shows for an empty query.
			@Override public final void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				binding.textInputLayout.setErrorEnabled(false);
			}
			@Override public final void afterTextChanged(Editable p1) {
			}
		});
		binding.fab.setOnClickListener(v -> performSearch(v));
	}

	/**
	 * Static entry point forwarding to the instance method.
	 */
	public static void performSearch(MovieSearchActivity owner, View v) { owner.performSearch(v); }

	public void performSearch(View v) {
			if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				// The search proceeds only when this check is false; otherwise the tap does
				// nothing and shows no message.
				if (!CommonUtils.isNamedInterfaceUp()) {
					CommonUtils.hideKeyboard(context, v);
					// Detaches the old adapter before the shared fragments list is cleared and
					// refilled.
					binding.viewpager.setAdapter(null);
					fragments.clear();
					// Three definitions give three fragments and, through the mediator, three tabs
					// in the same order.
					for (int i = 0; i < titles.size(); i++) {
						Bundle args = new Bundle();
						args.putString(stringDecrypt("", 103), CommonUtils.substringBetween(titles.get(i), stringDecrypt("", 103), ""));
						args.putString(stringDecrypt("", 103), String.valueOf(binding.textInputEditText.getText()));
						Fragment fragment = new MovieSearchFragment();
						fragment.setArguments(args);
						fragments.add(fragment);
					}
					LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter(this, fragments);
					// Keeps up to two pages on each side of the current one alive.
					binding.viewpager.setOffscreenPageLimit(2);
					binding.viewpager.setAdapter(adapter);
					// A fresh mediator is attached on each search so the tabs match the new
					// adapter.
					new TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> tab.setText(CommonUtils.substringBetween(titles.get(position), "", stringDecrypt("", 103)))).attach();
				}
			} else {
				binding.textInputLayout.setErrorEnabled(true);
				binding.textInputLayout.setError(stringDecrypt("", 103));
			}
	}

	// Hex-decodes the input and undoes the chained XOR derived from the key.
	public static String stringDecrypt(String str, int key) {
		try {
			byte current;
			int i = 0;
			char[] chars = str.toCharArray();
			int length = chars.length / 2;
			byte[] bytes = new byte[length];
			for (int j = 0; j < length; j++) {
				int pos = j * 2;
				bytes[j] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
			}
			// Same scheme as in MovieDetailsActivity, but with different constants for the key and
			// the first byte.
			byte keyByte = (byte) (key ^ 105);
			byte last = (byte) (bytes[0] ^ 85);
			bytes[0] = last;
			while (true) {
				i++;
				// Returns once every byte after the first has been unchained.
				if (i >= length) {
					return new String(bytes, "");
				}
				current = (byte) (bytes[i] ^ last ^ keyByte);
				bytes[i] = current;
				last = current;
			}
		} catch (Exception e) {
			// Failures are printed and reported as an empty string.
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Computes the 20dp margin once and applies it exactly as the inset lambda in initActivity
	 * does.
	 */
	public static androidx.core.view.WindowInsetsCompat applyInsets(MovieSearchActivity activity, View v, androidx.core.view.WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
		int px = (int) com.google.android.material.internal.ViewUtils.dpToPx(activity.context, 20);
		((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(px, px, px, px + insets.getSystemWindowInsetBottom());
		return insets;
	}

	/**
	 * Uses the same title piece as the mediator lambda in performSearch.
	 */
	public static void setTabTitle(MovieSearchActivity activity, com.google.android.material.tabs.TabLayout.Tab tab, int position) {
		tab.setText(CommonUtils.substringBetween(activity.titles.get(position), "", stringDecrypt("", 103)));
	}

	/**
	 * Same 90px rule as the app-bar listener in initActivity.
	 */
	public static void onAppBarOffsetChanged(MovieSearchActivity activity, com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
		if (Math.abs(verticalOffset) >= 90) {
			activity.binding.textInputLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.binding.textInputLayout.setVisibility(View.VISIBLE);
		}
	}
}
