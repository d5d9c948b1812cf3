/*
 * Guides the user through granting one runtime permission and then launching a system screen for
 * CameraWallpaperService. initActivity styles the bars and collapsing toolbar, hides the
 * permission card qxCard when the permission is already held, and wires qx to the permission
 * request and button1 to the wallpaper launch. The permission flow hides the card once granted or,
 * after a permanent denial, sends the user to the settings page. The launch checks the permission
 * again at click time and shows a toast when it is missing. All literal strings come from this
 * class's own stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityCameraWallBinding;
import com.fenvolin.tools.service.CameraWallpaperService;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;

import permissions.ActivityStarter;
import permissions.PermissionCallback;
import permissions.PermissionRequest;
import permissions.PermissionUtils;

public class CameraWallActivity extends BaseActivity<ActivityCameraWallBinding> {


    private void onPermissionClick(View view) {
        // A new PermissionRequest is built on each click and asks for the one decoded permission;
        // results arrive in the callback below.
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.permission(stringDecrypt("", 30));
        permissionRequest.request(new PermissionCallback() {
            @Override
            public final void onDenied(@NonNull ArrayList permissions, boolean doNotAskAgain) {
                // A denial that can still be asked again does nothing, so the user can tap qx to
                // retry; only a permanent denial opens the settings page, with request code 1025.
                if (doNotAskAgain) {
                    Intent localIntent = PermissionUtils.getSettingIntent(CameraWallActivity.this, permissions);
                    ActivityStarter.startForResult(new ActivityStarter.ActivityDelegate(CameraWallActivity.this), localIntent, 1025);
                }
            }

            @Override
            public final void onGranted(@NonNull ArrayList permissions, boolean allGranted) {
                // Partial grants leave the card visible; the transition animates the layout
                // closing around the hidden card.
                if (allGranted) {
                    TransitionManager.beginDelayedTransition(((ActivityCameraWallBinding) binding).getRoot(), new AutoTransition());
                    ((ActivityCameraWallBinding) binding).qxCard.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    private void onSetWallpaperClick(View view) {
        // The permission is checked again here because it can be revoked after the screen opened.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 30))) {
            try {
                Intent intent = new Intent(stringDecrypt("", 30));
                // The extra holds the ComponentName of CameraWallpaperService, built against this
                // context so it names this app's service.
                intent.putExtra(stringDecrypt("", 30),
                        new ComponentName(context, CameraWallpaperService.class));
                startActivity(intent);
            } catch (Exception e) {
                // If no activity handles the intent, startActivity throws and the failure is only
                // logged.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same scheme as BuyerWelfareActivity.stringDecrypt but with its own constants: the first byte
     * is XORed with 0x5f and the running mask is secret ^ 0x67, so with secret 30 (0x1E) the mask
     * is 0x79. Errors are logged and give an empty string.
     */
    public static String stringDecrypt(String str1, int secret) {
        try {
            //拆分字符
            int len = str1.length() / 2;
            char[] str = str1.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                byte s = (byte) ("".indexOf(str[2 * i]) << 4 | ("".indexOf(str[2 * i + 1])));
                b[i] = s;
            }

            //利用secret和key解密前缀
            byte secretByte = (byte) (secret ^ 0x67);
            byte byteKey = (byte) (b[0] ^ 0x5f);
            b[0] = byteKey;

            //解码字符串
            for (int j = 1; j < len; j++) {
                byteKey = (byte) (byteKey ^ b[j] ^ secretByte);
                b[j] = byteKey;
            }
            return new String(b, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(((ActivityCameraWallBinding) binding).toolbar)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33))
                .init();

        // The toolbar becomes the action bar before the title and subtitle are set on ctl.
        setSupportActionBar(((ActivityCameraWallBinding) binding).toolbar);

        ((ActivityCameraWallBinding) binding).ctl.setTitle(stringDecrypt("", 30));
        ((ActivityCameraWallBinding) binding).ctl.setSubtitle(stringDecrypt("", 30));
        ((ActivityCameraWallBinding) binding).toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        CommonUtils.setOutlineRadius(((ActivityCameraWallBinding) binding).linear, 10);

        // When the permission is already held the card is hidden at once, so the user goes
        // straight to button1.
        if (PermissionRequest.isGranted(this, stringDecrypt("", 30))) {
            ((ActivityCameraWallBinding) binding).qxCard.setVisibility(View.GONE);
        }
        ((ActivityCameraWallBinding) binding).qx.setOnClickListener(v -> onPermissionClick(v));
        ((ActivityCameraWallBinding) binding).button1.setOnClickListener(v -> onSetWallpaperClick(v));

    }

}
