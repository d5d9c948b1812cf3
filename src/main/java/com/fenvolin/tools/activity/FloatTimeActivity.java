/*
 * Shows a screen that starts and stops a floating clock service, and both actions depend on one
 * runtime permission. initActivity styles the bars and toolbar, hides the permission card if the
 * permission is already held, and wires the three buttons. requestPermission hides the card once
 * the permission is granted, or opens the system settings page after a permanent denial. Titles,
 * messages and the permission name all come from stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityFloatTimeBinding;
import com.fenvolin.tools.service.FloatingTimeService;
import com.fenvolin.tools.utils.ViewUtils;

import java.util.ArrayList;

import permission.ContextUtils;
import permission.IntentLauncher;
import permission.PermissionCallback;
import permission.PermissionRequest;
import permission.PermissionUtils;

public class FloatTimeActivity extends BaseActivity<ActivityFloatTimeBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark icons are used unless uiMode is exactly 33, which is UI_MODE_NIGHT_YES combined
        // with UI_MODE_TYPE_NORMAL.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",30));
        binding.ctl.setSubtitle(stringDecrypt("",30));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        ViewUtils.applyStyle(binding.linear, 10);
        if (PermissionRequest.isGranted(this, stringDecrypt("",30))) {
            binding.qxCard.setVisibility(View.GONE);
        }
        binding.qx.setOnClickListener(this::requestPermission);
        binding.button1.setOnClickListener(this::startTimeService);
        binding.button2.setOnClickListener(this::stopTimeService);
    }

    private void requestPermission(View v) {
        PermissionRequest permissionRequest=new PermissionRequest(this);
        permissionRequest.permission(stringDecrypt("",30));
        permissionRequest.request(new PermissionCallback() {
            @Override
            public void onGranted(@NonNull ArrayList permissions, boolean all) {
                // The card is hidden only when every requested permission was granted, so after a
                // partial grant the user can try again.
                if (all) {
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.qxCard.setVisibility(View.GONE);
                }
            }
            @Override
            public void onDenied(@NonNull ArrayList permissions, boolean never) {
                // Only a permanent denial leads anywhere, and an ordinary denial does nothing.
                if(never){
                    Context context=FloatTimeActivity.this.context;
                    Activity activity=ContextUtils.findActivity(context);
                    if(activity!=null){
                        Intent instant=PermissionUtils.getSettingIntent(activity,permissions);
                        IntentLauncher.startActivityForResult(new IntentLauncher.ActivityStarter(activity),instant,1025);
                    }else{
                        Intent instant=PermissionUtils.getSettingIntent(context,permissions);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity.
                        if (!(context instanceof Activity)) instant.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentLauncher.startActivity(new IntentLauncher.ContextStarter(context),instant);
                    }
                }
            }
        });
    }

    public void startTimeService(View v) {
        // The permission is checked again on every tap because it can be revoked after setup, and
        // without it only a message appears.
        if (!PermissionRequest.isGranted(this, stringDecrypt("",30)))
            Toast.makeText(context, stringDecrypt("",30), Toast.LENGTH_SHORT).show();
        else {
            startService(new Intent(this, FloatingTimeService.class));
            Toast.makeText(context, stringDecrypt("",30), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopTimeService(View v) {
        // Stopping needs the same permission, so while it is missing no stop request is sent.
        if (!PermissionRequest.isGranted(this, stringDecrypt("",30)))
            Toast.makeText(context, stringDecrypt("",30), Toast.LENGTH_SHORT).show();
        else {
            Intent stopIntent = new Intent();
            stopIntent.setClass(this, FloatingTimeService.class);
            stopService(stopIntent);
            Toast.makeText(context, stringDecrypt("",30), Toast.LENGTH_SHORT).show();
        }
    }

    public void goBack(View v) {
        onBackPressed();
    }

    /** Decodes an obfuscated string. */
    public static String stringDecrypt(String data, int key) {
        try {
            // Each pair of input characters becomes one byte: the position of each character in
            // the lookup string gives the high and low four bits. Any exception is caught below
            // and ends in an empty result.
            int length = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[length];
            
            // Convert hex to bytes
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexChars[pos]);
                int low = "".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte)((high << 4) | low);
            }
            
            // Chained XOR with the derived key
            byte decryptKey = (byte)(key ^ 0x24);
            // The first byte is unmasked with a fixed constant alone. Each later byte is XORed
            // with the decoded byte before it and with key ^ 0x24, so key 30 gives 0x1E ^ 0x24 =
            // 0x3A. Because of this chaining, one wrong byte corrupts all bytes after it.
            byte previousByte = (byte)(bytes[0] ^ 0x55);
            bytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte)(bytes[i] ^ previousByte ^ decryptKey);
                bytes[i] = previousByte;
            }
            
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
