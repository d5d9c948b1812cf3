/*
 * Lets the user pick one of five font scales and write it to Settings.System, but only while a
 * permission is held. On start it hides the permission card if that permission is already held,
 * then reads the current scale and checks the matching toggle button. Toggle events only update
 * selectedScale, and nothing is written until the apply or reset handler runs. Both of those
 * handlers check the permission again and show a toast instead of writing when it is missing. The
 * public static dispatch methods at the end forward to the private handlers, so code outside the
 * class can call them.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.ButtonClickDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.search.ToolClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityFontSizeBinding;

import java.util.ArrayList;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {

    /**
     * Holds the scale chosen in the toggle group until it is written. It starts at 1.0f, so
     * applying before any toggle event writes 1.0. It is a one-element final array so its content
     * can change while the reference stays final.
     */
    private final Float[] selectedScale = {1.0f};

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String ciphertext, int seed) {
        try {
            // Every two characters form one byte, so an odd trailing character is ignored. Input
            // shorter than two characters gives length 0, and bytes[0] below then throws, which
            // the catch turns into an empty result.
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask depends only on seed. For seed 105 it is 0x69 ^ 0x62 = 0x0B.
            byte mask = (byte) (seed ^ 0x62);
            byte current = (byte) (bytes[0] ^ 0x1c);
            bytes[0] = current;
            // Each output byte is the previous output byte XOR the current input byte XOR mask.
            // Bytes must therefore be processed in order, and one wrong input byte changes every
            // output byte after it.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void requestSettingsPermission(View view) {
        // Builds a request for a single permission and handles both outcomes asynchronously in the
        // callback below.
        permissions.PermissionRequest builder = new permissions.PermissionRequest(FontSizeActivity.this);
        builder.permission(FontSizeActivity.stringDecrypt("", 105));
        builder.request(new permissions.PermissionCallback() {
            @Override
            public void onDenied(@NonNull ArrayList<String> deniedPermissions, boolean doNotAskAgain) {
                // Only a permanent denial opens the permission screen, started for result with
                // request code 1025. An ordinary denial does nothing.
                if (doNotAskAgain) {
                    FontSizeActivity activity = FontSizeActivity.this;
                    Intent intent = permissions.PermissionUtils.getPermissionIntent(activity, deniedPermissions);
                    permissions.ActivityStarter.startActivityForResult(new permissions.ActivityStarter.DispatchingCallback(activity), intent, 1025);
                }
            }

            @Override
            public void onGranted(@NonNull ArrayList<String> grantedPermissions, boolean allGranted) {
                // The card is hidden only when every requested permission was granted.
                // beginDelayedTransition has to run before the visibility change for
                // AutoTransition to animate it.
                if (allGranted) {
                    TransitionManager.beginDelayedTransition(binding.getRoot(),
                            new AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);

        // Dark bar content is used unless uiMode equals exactly UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21). A night mode with any other type bits, such as
        // 0x23, still gets dark fonts and icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(FontSizeActivity.stringDecrypt("", 105));
        binding.ctl.setSubtitle(FontSizeActivity.stringDecrypt("", 105));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.PageClickDispatcher(10, this));
        com.fenvolin.tools.utils.CommonUtils.setOutlineRadius(binding.linear, 10);

        // If the permission is already held, the card that offers to request it is not shown.
        if (permissions.PermissionRequest.isGranted(FontSizeActivity.this, FontSizeActivity.stringDecrypt("", 105))) {
            binding.qxCard.setVisibility(View.GONE);
        }

        // Each check reads the setting again and compares it exactly with a float literal, so a
        // stored value such as 1.2 matches nothing and leaves no button checked. If the setting is
        // absent, the first getFloat throws SettingNotFoundException and the remaining checks are
        // skipped.
        try {
            if (Settings.System.getFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105)) == (float) 0.7) {
                binding.toggle.check(R.id.button1);
            }
            if (Settings.System.getFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105)) == (float) 0.85) {
                binding.toggle.check(R.id.button2);
            }
            if (Settings.System.getFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105)) == (float) 1.0) {
                binding.toggle.check(R.id.button3);
            }
            if (Settings.System.getFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105)) == (float) 1.15) {
                binding.toggle.check(R.id.button4);
            }
            if (Settings.System.getFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105)) == (float) 1.3) {
                binding.toggle.check(R.id.button5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        binding.qx.setOnClickListener(new ButtonClickDispatcher(16, this));
        // This listener is registered after the check() calls above, so those calls do not reach
        // it.
        binding.toggle.addOnButtonCheckedListener(new ToggleGroupListener(this, 0));
        binding.button1.setOnClickListener(new ActivityClickListener(15, this));
        binding.button2.setOnClickListener(new ToolClickDispatcher(12, this));
    }

    private void onScaleToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only check events count, and uncheck events or other ids leave selectedScale at its last
        // value. For example, unchecking button2 (0.85) and then checking button4 leaves 1.15.
        if (checkedId == R.id.button1 && isChecked) {
            selectedScale[0] = 0.7f;
        }
        if (checkedId == R.id.button2 && isChecked) {
            selectedScale[0] = 0.85f;
        }
        if (checkedId == R.id.button3 && isChecked) {
            selectedScale[0] = 1.0f;
        }
        if (checkedId == R.id.button4 && isChecked) {
            selectedScale[0] = 1.15f;
        }
        if (checkedId == R.id.button5 && isChecked) {
            selectedScale[0] = 1.3f;
        }
    }

    private void resetFontSize(View view) {
        // The permission is checked again on every click rather than relying on the state seen in
        // initActivity.
        if (permissions.PermissionRequest.isGranted(FontSizeActivity.this, FontSizeActivity.stringDecrypt("", 105))) {
            try {
                // The int 1 widens to 1.0f, the same value as button3. A failed write is only
                // printed, and the toggle group is not updated here.
                Settings.System.putFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, FontSizeActivity.stringDecrypt("", 105), Toast.LENGTH_SHORT).show();
        }
    }

    private void applySelectedScale(View view) {
        if (permissions.PermissionRequest.isGranted(FontSizeActivity.this, FontSizeActivity.stringDecrypt("", 105))) {
            try {
                // Writes whatever selectedScale holds, which is still 1.0f if no check event was
                // received.
                Settings.System.putFloat(getContentResolver(), FontSizeActivity.stringDecrypt("", 105), selectedScale[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, FontSizeActivity.stringDecrypt("", 105), Toast.LENGTH_SHORT).show();
        }
    }

    // Static entry points used by the listener classes created in initActivity.
    public static void dispatchNavigationClick(FontSizeActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static void dispatchApplyClick(FontSizeActivity activity, View view) {
        activity.applySelectedScale(view);
    }

    public static void dispatchPermissionClick(FontSizeActivity activity, View view) {
        activity.requestSettingsPermission(view);
    }

    public static void dispatchResetClick(FontSizeActivity activity, View view) {
        activity.resetFontSize(view);
    }

    /**
     * Forwards all four toggle arguments unchanged, so the handler itself filters on checkedId and
     * isChecked.
     */
    public static void dispatchScaleToggle(FontSizeActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.onScaleToggleChecked(group, checkedId, isChecked);
    }
}
