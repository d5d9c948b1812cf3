/*
 * Lists every intent extra in the text view and offers a button that returns to the first screen.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDebugBinding;
import com.google.android.material.search.ToolClickListener;

/**
 * Shown when the start-up config could not be loaded: the message FirstActivity passes, and a button
 * that starts over from FirstActivity.
 */
public class DebugActivity extends BaseActivity<ActivityDebugBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values are appended in key-set order with no separator, and a null value shows
                // as "null".
                binding.textView.append(String.valueOf(extras.get(key)));
            }
        }
        // The 7 picks the handler inside ToolClickListener.
        binding.button.setOnClickListener(new ToolClickListener(7, this));
    }

    public static void handleClick(DebugActivity activity, View view) {
        activity.startActivity(new Intent(activity, FirstActivity.class));
        // Finishing keeps this screen off the back stack once FirstActivity starts again.
        activity.finish();
    }
}
