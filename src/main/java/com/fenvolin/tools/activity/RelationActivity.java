/*
 * Works out what to call a relative from a chain of tapped relations. Each tap appends an index
 * into CODES to chain, and showChain echoes the chain as text. Calculate turns the chain into code
 * steps, shrinks each new pair of steps through REDUCTIONS until no rule fits, and looks the
 * joined steps up in names, which is parsed from a string resource. Undo and clear edit the same
 * chain, and every edit also blanks the last result.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRelationBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Kinship calculator: tap relations one after another (father's, mother's, ...) and get what to
 * call that relative. The names come from the app's relation table, keyed by the chain of
 * relations; a longer chain is first reduced, two steps at a time, by the rules below.
 */
public class RelationActivity extends BaseActivity<ActivityRelationBinding> {
    /** Father, mother, husband, wife, son, daughter, elder and younger brother, elder and younger sister. */
    private static final String[] CODES = {"f", "m", "h", "w", "s", "d", "ob", "lb", "os", "ls"};
    /**
     * The table's rules, "x,y:z": the relative x's y is z ("" is oneself). A parent's spouse counts
     * as the other parent, a spouse's spouse as oneself, a spouse's child as one's own; a parent's
     * child, or an elder sibling's younger sibling, is "f,s" or "f,d": a brother or sister, or oneself.
     */
    private static final String RULES = "f,w:m f,h:f m,h:f m,w:m h,h: h,w: w,h: w,w: h,s:s h,d:d w,s:s w,d:d m,s:f,s m,d:f,d"
            + " s,ob:s s,lb:s s,os:d s,ls:d d,ob:s d,lb:s d,os:d d,ls:d ob,f:f ob,m:m lb,f:f lb,m:m os,f:f os,m:m ls,f:f ls,m:m"
            + " ob,ob:ob ob,os:os os,ob:ob os,os:os lb,lb:lb lb,ls:ls ls,lb:lb ls,ls:ls"
            + " ob,lb:f,s lb,ob:f,s os,lb:f,s ls,ob:f,s ob,ls:f,d lb,os:f,d os,ls:f,d ls,os:f,d";
    /**
     * Maps a "x,y" pair to its replacement, built once from RULES when the class loads. A
     * duplicate pair would keep the later rule.
     */
    private static final HashMap<String, String> REDUCTIONS = new HashMap<>();

    static {
        // Splits on single spaces, so each rule must be one token with exactly one ':' and no
        // spaces inside it.
        for (String rule : RULES.split(" ")) {
            REDUCTIONS.put(rule.substring(0, rule.indexOf(':')), rule.substring(rule.indexOf(':') + 1));
        }
    }

    /**
     * Button labels indexed like CODES; showChain reuses them so the echoed chain matches the
     * buttons.
     */
    private final String[] labels = new String[CODES.length];
    /**
     * Indices into CODES in tap order; this is the only state shared by the buttons.
     */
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
            // A malformed resource leaves names null, and the check below swaps in an empty map,
            // so later lookups give null instead of throwing.
            names = new Gson().fromJson(getString(R.string.relation_names), new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (names == null) {
            names = new HashMap<>();
        }
        for (int i = 0; i < CODES.length; i++) {
            // The lambda needs a final copy of the loop index; it records which CODES entry this
            // button adds.
            final int relation = i;
            labels[i] = names.get(CODES[i]);
            addButton(labels[i], v -> {
                chain.add(relation);
                showChain();
            });
        }
        addButton(getString(R.string.undo), v -> {
            if (!chain.isEmpty()) {
                chain.remove(chain.size() - 1);
            }
            showChain();
        });
        addButton(getString(R.string.clear), v -> {
            chain.clear();
            showChain();
        });
        // Example chain father, wife, son: [f], then f,w gives [m], then m,s gives [f,s], and
        // names is asked for "f,s".
        addButton(getString(R.string.calculate), v -> {
            // Each step joins the chain, and the last two steps are replaced while a rule names them.
            ArrayList<String> steps = new ArrayList<>();
            for (int relation : chain) {
                steps.add(CODES[relation]);
                String rule;
                // The loop re-checks after each replacement, because a replacement such as "f,s"
                // can form a new pair with the step before it. A rule that leaves one step or none
                // ends the loop through the size check.
                while (steps.size() > 1 && (rule = REDUCTIONS.get(steps.get(steps.size() - 2) + "," + steps.get(steps.size() - 1))) != null) {
                    // Removes the last two steps in place through the sublist view before the
                    // replacement is added.
                    steps.subList(steps.size() - 2, steps.size()).clear();
                    // An empty replacement, such as h,w, cancels both steps out, so husband's wife
                    // leaves the chain empty.
                    if (!rule.isEmpty()) {
                        steps.addAll(Arrays.asList(rule.split(",")));
                    }
                }
            }
            // The key is the reduced steps joined with commas, so the table's keys must use the
            // same codes and separator.
            String name = names.get(String.join(",", steps));
            binding.result.setText(name != null ? name : getString(R.string.relation_no_name));
        });
    }

    private void addButton(String label, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(context);
        button.setText(label);
        button.setOnClickListener(listener);
        // Every button takes weight 1 in both row and column, and width 0 lets that weight decide
        // its share of the grid's width evenly.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        binding.grid.addView(button, params);
    }

    /** The chain so far, in relation names. */
    private void showChain() {
        StringBuilder text = new StringBuilder(stringDecrypt("", 69));
        for (int relation : chain) {
            // Each step adds its label and "'s ", so the text always ends with that suffix after
            // the last relation.
            text.append(labels[relation]).append("'s ");
        }
        binding.textview.setText(text);
        // The chain just changed, so the previous result no longer matches and is blanked until
        // calculate runs again.
        binding.result.setText("");
    }
}
