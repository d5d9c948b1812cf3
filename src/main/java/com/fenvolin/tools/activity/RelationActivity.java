package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRelationBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kinship calculator: tap relations one after another (father's, mother's, ...) and get what to
 * call that relative. The names come from the app's relation table, keyed by the chain of
 * relations.
 */
public class RelationActivity extends BaseActivity<ActivityRelationBinding> {
    /** Father, mother, husband, wife, son, daughter, elder and younger brother, elder and younger sister. */
    private static final String[] CODES = {"f", "m", "h", "w", "s", "d", "ob", "lb", "os", "ls"};
    private final String[] labels = new String[CODES.length];
    private final ArrayList<Integer> chain = new ArrayList<>();
    private HashMap<String, String> names;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 69));
        binding.ctl.setSubtitle(stringDecrypt("", 69));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear, 10);
        try {
            names = new Gson().fromJson(stringDecrypt("", 69), new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (names == null) {
            names = new HashMap<>();
        }
        for (int i = 0; i < CODES.length; i++) {
            final int relation = i;
            labels[i] = stringDecrypt("", 69);
            addButton(labels[i], v -> {
                chain.add(relation);
                showChain();
            });
        }
        addButton(stringDecrypt("", 69), v -> {
            if (!chain.isEmpty()) {
                chain.remove(chain.size() - 1);
            }
            showChain();
        });
        addButton(stringDecrypt("", 69), v -> {
            chain.clear();
            showChain();
        });
        addButton(stringDecrypt("", 69), v -> {
            StringBuilder key = new StringBuilder();
            for (int relation : chain) {
                key.append(key.length() == 0 ? "" : ",").append(CODES[relation]);
            }
            String name = names.get(key.toString());
            binding.result.setText(name != null ? name : stringDecrypt("", 69));
        });
    }

    private void addButton(String label, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(context);
        button.setText(label);
        button.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        binding.grid.addView(button, params);
    }

    /** The chain so far, in relation names. */
    private void showChain() {
        StringBuilder text = new StringBuilder(stringDecrypt("", 69));
        for (int relation : chain) {
            text.append(labels[relation]);
        }
        binding.textview.setText(text);
        binding.result.setText("");
    }
}
