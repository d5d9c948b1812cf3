/*
 * Base activity that applies a stored style, may make the status bar transparent, inflates the
 * subclass's view binding and then hands setup to initActivity. ViewBindingInflater finds the
 * binding from the runtime class, so subclasses only supply the type T. stringDecrypt builds the
 * preference file names and keys read here.
 */
package com.fenvolin.tools.base;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.ViewBindingInflater;

import java.util.HashMap;
import java.util.Map;

import helper.ActivityHelper;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Maps stored preference values to the integers that are later passed to applyStyle.
        Map<String, Integer> themes = new HashMap<>();
        themes.put(stringDecrypt("", 29), 2131952425);
        themes.put(stringDecrypt("", 29), 2131952427);
        themes.put(stringDecrypt("", 29), 2131952424);
        themes.put(stringDecrypt("", 29), 2131952426);
        themes.put(stringDecrypt("", 29), 2131952382);
        themes.put(stringDecrypt("", 29), 2131952383);
        // The style is applied before the binding is inflated, so the inflated views pick it up.
        getTheme().applyStyle(themes.get(getSharedPreferences(stringDecrypt("", 29), MODE_PRIVATE).getString(stringDecrypt("", 29), stringDecrypt("", 29))), true);
        // The flag defaults to true, so when nothing is stored the status bar is made transparent.
        if (getSharedPreferences(stringDecrypt("", 29), MODE_PRIVATE).getBoolean(stringDecrypt("", 29), true)){
            ActivityHelper.setTransparentStatusBar(this);
        }
        binding = (T) ViewBindingInflater.inflateBinding(getClass(), LayoutInflater.from(this), null);
        setContentView(binding.getRoot());
        context = this;
        // initActivity runs only after binding, root view and context are set, so subclasses can
        // use them directly.
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    public void onStop() {
        // From API 29 on, while the activity is not finishing, onSaveInstanceState is driven
        // through Instrumentation into a fresh Bundle, and that Bundle is then dropped.
        if (Build.VERSION.SDK_INT >= 29 && !isFinishing()) {
            Instrumentation instrumentationCompat = new Instrumentation();
            instrumentationCompat.callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
    }
    // 十六进制解码后逐字节异或还原字符串
    public static String stringDecrypt(String cryptStr, int key) {
        try {
            // Worked number: key 29 gives a seed of 29 ^ 0x66 = 123.
            byte seed = (byte) (key ^ 0x66);
            // Two characters make one byte, so a trailing odd character is ignored.
            int len = cryptStr.length() / 2;
            char[] chars = cryptStr.toCharArray();
            byte[] result = new byte[len];
            String base16 = "";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) ((base16.indexOf(chars[pos]) << 4) | base16.indexOf(chars[pos + 1]));
            }
            // Each output byte becomes the key for the next one, forming a chain. Only the first
            // byte skips the seed and is XORed with 75 alone.
            byte prevKey = (byte) 75;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    result[i] = (byte) (prevKey ^ result[i]);
                } else {
                    byte c = (byte) (prevKey ^ result[i]);
                    result[i] = (byte) (c ^ seed);
                }
                prevKey = result[i];
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
