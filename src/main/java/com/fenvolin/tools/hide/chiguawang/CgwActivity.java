package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ListenerDispatcher;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.SiteClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityCgwBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import http.HttpRequest;

public class CgwActivity extends BaseActivity<ActivityCgwBinding> {
    public String data;
    public static String cdn;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon( getResources().getConfiguration().uiMode != 33)
                .init(); 
        binding.toolbar.setTitle(stringDecrypt("", 98));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new SiteClickListener(6, this));
        binding.bottomNavigationView.setOnItemSelectedListener(new ListenerDispatcher(27, this));
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 98);
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), MainActivity.cgw_token);
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.addHeader(stringDecrypt("", 98), stringDecrypt("", 98));
        request.body = stringDecrypt("", 98);
        request.mediaType = MediaType.Companion.parse(stringDecrypt("", 98));
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                CommonUtils.loadingDialog.dismiss();
                String key = decodeString("");
                String iv = decodeString("");
                String start = decodeString("");
                String end = decodeString("");
                String encryptedText = CommonUtils.substringBetween(result, start, end);

                String decrypt = decrypt(encryptedText, Base64.decode(key, Base64.DEFAULT), Base64.decode(iv, Base64.DEFAULT));
                HashMap<String, Object> map = new Gson().fromJson(decrypt, new CgwActivity$1$1().getType());
                Type type = new CgwActivity$1$2().getType();
                ArrayList<HashMap<String, Object>> listMap = new Gson().fromJson(new Gson().toJson(map.get(decodeString("")))
                        , type);
                cdn = String.valueOf(listMap.get(0).get(decodeString("")));
                HttpRequest dataRequest = new HttpRequest();
                dataRequest.url = decodeString("");
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), MainActivity.cgw_token);
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.addHeader(decodeString(""), decodeString(""));
                dataRequest.body = decodeString("");
                dataRequest.mediaType = MediaType.Companion.parse(decodeString(""));
                dataRequest.build().enqueue(new DataCallback(new CgwActivity$1(CgwActivity.this)));
            }

            /**
             * 字符串解密(十六进制+异或)
             */
            public static String decodeString(String text) {
                try {
                    int length = text.length() / 2;
                    char[] chars = text.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte xorKey = (byte) 127;
                    byte lastByte = (byte) (bytes[0] ^ 0x72);
                    bytes[0] = lastByte;
                    for (int i = 1; i < length; i++) {
                        lastByte = (byte) (lastByte ^ bytes[i] ^ xorKey);
                        bytes[i] = lastByte;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    public static String decrypt(String encryptedText, byte[] KEY, byte[] IV) {
        try {
            Cipher cipher = Cipher.getInstance(stringDecrypt("", 98));
            SecretKeySpec keySpec = new SecretKeySpec(KEY, stringDecrypt("", 98));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private boolean selectNavItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_new) {
            binding.viewPager.setCurrentItem(0);
        } else if (itemId == R.id.menu_top) {
            binding.viewPager.setCurrentItem(1);
        }
        return true;
    }

    /**
     * 字符串解密(十六进制+异或)
     */
    public static String stringDecrypt(String text, int k) {
        try {
            //解密
            int aa = text.length() / 2;
            char[] cc = text.toCharArray();
            byte[] b = new byte[aa];
            for (int i = 0; i < aa; i++) {
                b[i] = (byte) (("".indexOf(cc[i * 2]) << 4) | "".indexOf(cc[i * 2 + 1]));
            }
            byte lastByte = (byte) (b[0] ^ 0x31);
            b[0] = lastByte;
            byte bb = (byte) (k ^ 0x56);
            for (int i = 1; i < aa; ++i) {
                lastByte = (byte) (b[i] ^ bb ^ lastByte);
                b[i] = lastByte;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean onBottomNavItemSelected(CgwActivity activity, MenuItem item) {
        return activity.selectNavItem(item);
    }

    public static void onToolbarNavigationClick(CgwActivity activity, View view) {
        activity.handleBackClick(view);
    }
}
