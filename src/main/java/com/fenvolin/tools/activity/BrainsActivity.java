/*
 * Shows one riddle from a numbered remote collection. A random index is picked when the screen
 * opens and again on each refresh click. Each pick shows the shared loading dialog and starts a
 * thread that requests the entry at that index. The response text, cut from a marker onward, is
 * shown in the question field on the UI thread.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBrainsBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.Random;

import http.HttpRequest2;

public class BrainsActivity extends BaseActivity<ActivityBrainsBinding> {
    /**
     * min and max bound the random index, and s holds the index for the current request;
     * sendRequest reads s on the worker thread.
     */
    private int min, max, s;
    private Random random;

    /**
     * 初始化activity
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 104));  // 设置title
        binding.ctl.setSubtitle(stringDecrypt("", 104));  // 设置subtitle
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);  // 导航栏返回按钮事件
        CommonUtils.setOutlineRadius(binding.linear, 10);  // 实现圆角

        random = new Random();
        min = 0;
        max = 3642;
        get();  // 随机生成 index，并获取脑筋急转弯数据

        binding.button1.setOnClickListener(this::onRefreshClick);
    }

    /**
     * 导航返回
     *
     * @param v 点击的view
     */
    public void onBackClick(View v) {
        onBackPressed();
    }

    public void onRefreshClick(View v) {
        get();
    }

    /**
     * 获取脑筋急转弯数据
     */
    private void get() {
        CommonUtils.showLoadingDialog(context);
        // random.nextInt(max) yields 0 to 3641, which is below max - min + 1 = 3643, so the modulo
        // and the +min change nothing. A draw of 100 gives s = 100, and 3642 itself is never
        // chosen.
        s = random.nextInt(max) % (max - min + 1) + min;
        // Building and enqueuing the request happens off the main thread.
        new Thread(this::sendRequest).start();
    }

    /**
     * 发送网络请求
     */
    private void sendRequest() {
        try {
            HttpRequest2 request = new HttpRequest2();
            // The URL is the fixed prefix followed by the decimal index.
            request.url = stringDecrypt("", 104) + s;
            request.build().enqueue(new ResultCallback(0) {
                @Override
                public void onFailure(Exception e) {
                    // A failed request only closes the dialog, and the previous question stays on
                    // screen.
                    CommonUtils.loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Object o) {
                    String result = (String) o;
                    // The dialog is closed before parsing, so it goes away even when extraction
                    // fails.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Keeps the text from the first occurrence of the marker to the end. If
                        // the marker is missing, indexOf returns -1, substring throws, and the
                        // field keeps its old text.
                        String question = result.substring(result.indexOf(decryptLiteral("")));
                        runOnUiThread(() -> binding.question.getEditText().setText(question));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 解密回调中使用的字符串常量
                 */
                public static String decryptLiteral(String s) {
                    // Uses the same pair-to-byte step as stringDecrypt, but XORs the first byte
                    // with 0x14 and chains each later byte with 9, XORed with the previous result.
                    try {
                        int i = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i];
                        for (int i1 = 0; i1 < i; i1++) {
                            int i2 = i1 * 2;
                            int i3 = "".indexOf(cs[i2]) << 4;
                            bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                        }
                        byte b = (byte) 9;
                        byte b1 = (byte) (bs[0] ^ 0x14);
                        bs[0] = b1;
                        for (int i1 = 1; i1 < i; i1++) {
                            b1 = (byte) (b1 ^ bs[i1] ^ b);
                            bs[i1] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or enqueuing the request are only printed, so the loading
            // dialog stays open in that case.
            e.printStackTrace();
        }
    }

    /**
     * 解密字符串常量
     */
    public static String stringDecrypt(String s, int i) {
        // Each character pair becomes one byte through alphabet positions. The first byte is XORed
        // with 0x20, and later bytes are chained with (i ^ 0x14), which is 0x7C for the key 104
        // used in this class. Failures return an empty string.
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x14);
            byte b1 = (byte) (bs[0] ^ 0x20);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
