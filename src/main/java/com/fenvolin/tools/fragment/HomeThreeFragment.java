/*
 * Shows the user's saved tools as a two-column grid, backed by a JSON list of maps kept in
 * SharedPreferences. onInitView loads that list into a StarButtonAdapter and hooks up
 * pull-to-refresh, and refreshList repeats the same load with a new adapter. Taps route through
 * ToolItemRouter using a value from the tapped map. The two dialog builders ask for confirmation,
 * then delete the entry at the given position from both the stored JSON and the adapter. Static
 * methods expose the private handlers, taking the fragment, and the binding where needed, as
 * explicit arguments.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ScreenCallbackDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FavouritesRefreshListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.activity.PermissionDialogCloseListener;
import com.fenvolin.tools.adapter.StarButtonAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.click.DialogButtonListener;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.DialogPermissionBinding;
import com.fenvolin.tools.databinding.FragmentHomeThreeBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.dispatch.EventDispatcher;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.listener.RefreshListener;

import app.listener.TaggedDispatcher;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
    /**
     * The current grid adapter, which refreshList replaces. The dialog lambdas read this field
     * when they run, so they always remove from whichever adapter is current.
     */
    private StarButtonAdapter adapter;

    private void handleItemClick(View view, HashMap map, int i) {
        // The tapped map's value under one key is stringified and passed to the router as the tool
        // name.
        ToolItemRouter.routeToolClick(context,String.valueOf(map.get(stringDecrypt("", 48))));
    }

    private static void handlePermissionDismiss(AlertDialog dialog, View usage) {
        dialog.dismiss();
    }

    /**
     * item supplies the name shown in the subtitle, placed between two fixed strings. i is the
     * position removed on confirmation.
     */
    private void buildDetailDialog(final FragmentHomeThreeBinding rvPerson, View view, HashMap item, final int i) {
        DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(inflate.getRoot())
                .create();
        dialog.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width becomes 80% of the screen, computed with integer division first: a 1085 px
        // screen gives 108 * 8 = 864 px.
        params.width = 8 * (metrics.widthPixels / 10);
        dialog.getWindow().setAttributes(params);
        inflate.lottie.setAnimation(stringDecrypt("", 48));
        inflate.title.setText(stringDecrypt("", 48));
        inflate.subTitle.setText(stringDecrypt("", 48) + item.get(stringDecrypt("", 48)) + stringDecrypt("", 48));
        inflate.button1.setText(stringDecrypt("", 48));
        inflate.button2.setText(stringDecrypt("", 48));
        inflate.button1.setOnClickListener(new PermissionDialogCloseListener(dialog, 1));
        // Confirming dismisses the dialog, removes the entry at i from a freshly read stored list
        // and from the adapter, and writes the shortened list back. The stored list and the
        // adapter must still hold the same entries in the same order for i to name the same tool.
        inflate.button2.setOnClickListener(v1 -> {
            dialog.dismiss();
            // A delayed transition started on the root before the data changes lets the grid
            // animate the removal.
            TransitionManager.beginDelayedTransition(rvPerson.getRoot(),new AutoTransition());
            String s = context.getSharedPreferences(stringDecrypt("", 48), 0).getString(stringDecrypt("", 48), stringDecrypt("", 48));
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            list.remove(i);
            adapter.removeData(i);
            // apply() writes the preference asynchronously, while the adapter has already been
            // updated in memory.
            context.getSharedPreferences(stringDecrypt("", 48), 0).edit().putString(stringDecrypt("", 48), new Gson().toJson(list)).apply();
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
        });
    }

    private void refreshList(final FragmentHomeThreeBinding rvPerson, RefreshLayout refreshLayout) {
        // The reload below runs synchronously, so the refresh indicator is ended at once with
        // success.
        rvPerson.srl.finishRefresh(true);

        String s = context.getSharedPreferences(stringDecrypt("", 48), 0).getString(stringDecrypt("", 48), stringDecrypt("", 48));
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Each refresh builds a new adapter and a new two-column layout manager, replacing the old
        // ones rather than updating them in place.
        adapter = new StarButtonAdapter(list);
        adapter.setOnItemClickListener(new ScreenCallbackDispatcher(24, this));
        adapter.setOnLongItemClickListener(new RefreshListener(3, this, rvPerson));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        TransitionManager.beginDelayedTransition(rvPerson.getRoot(), new AutoTransition());
        rvPerson.rv.setLayoutManager(layoutManager);
        rvPerson.rv.setAdapter(adapter);
    }

    private void handleStarClick(View view, HashMap map, int i) {
        ToolItemRouter.routeToolClick(context,String.valueOf(map.get(stringDecrypt("", 48))));
    }

    private static void handleDismiss(AlertDialog dialog, View usage) {
        dialog.dismiss();
    }

    /**
     * Builds the same confirmation dialog as buildDetailDialog and differs only in the listener
     * attached to button1. Confirming removes position i from both the stored list and the
     * adapter.
     */
    private void buildDeleteDialog(final FragmentHomeThreeBinding rvPerson, View view, HashMap map, final int i) {
        DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(inflate.getRoot())
                .create();
        dialog.show();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = 8 * (metrics.widthPixels / 10);
        dialog.getWindow().setAttributes(params);

        inflate.lottie.setAnimation(stringDecrypt("", 48));
        inflate.title.setText(stringDecrypt("", 48));
        inflate.subTitle.setText(stringDecrypt("", 48) + map.get(stringDecrypt("", 48)) + stringDecrypt("", 48));
        inflate.button1.setText(stringDecrypt("", 48));
        inflate.button2.setText(stringDecrypt("", 48));
        inflate.button1.setOnClickListener(new DialogButtonListener(dialog, 1));
        inflate.button2.setOnClickListener(v1 -> {
            dialog.dismiss();
            TransitionManager.beginDelayedTransition(rvPerson.getRoot(),new AutoTransition());
            String s = context.getSharedPreferences(stringDecrypt("", 48), 0).getString(stringDecrypt("", 48), stringDecrypt("", 48));
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            list.remove(i);
            adapter.removeData(i);
            // The stored JSON is rewritten in full from the shortened list.
            context.getSharedPreferences(stringDecrypt("", 48), 0).edit().putString(stringDecrypt("", 48), new Gson().toJson(list)).apply();
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
        });
    }

    // Decodes a two-chars-per-byte encoded string with a rolling XOR key
    public static String stringDecrypt(String s, int i) {
        try {
            // Two input chars make one byte, each char's position in the lookup alphabet giving
            // one nibble. An odd trailing char is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
            }
            // With the seed 48 used throughout this class, the key is 48 ^ 53 = 5, and the first
            // byte below is XORed with 5 as well.
            byte key = (byte) (i ^ 53);
            byte previous = (byte) (bytes[0] ^ 5);
            bytes[0] = previous;
            // Each output depends on the decoded byte before it plus the key. For example,
            // previous 0x41, current 0x0C and key 5 give 0x41 ^ 0x0C ^ 0x05 = 0x48.
            for (int index = 1; index < length; index++) {
                byte current = bytes[index];
                previous = (byte) (previous ^ current ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string instead of propagating.
            e.printStackTrace();
            return "";
        }
    }

    public static void openStarItem(HomeThreeFragment fragment, View v, HashMap story, int position) {
        fragment.handleStarClick(v, story, position);
    }

    /**
     * Static wrapper that closes the given dialog.
     */
    public static void dismissDialog(AlertDialog alertDialog, View usage) {
        handleDismiss(alertDialog, usage);
    }

    /**
     * Static entry for a refresh, forwarding the binding so refreshList can rebuild this grid.
     */
    public static void onRefreshList(HomeThreeFragment fragment, FragmentHomeThreeBinding fragmentHomeBinding, SmartRefreshLayout refreshLayout2) {
        fragment.refreshList(fragmentHomeBinding, refreshLayout2);
    }

    /**
     * Static entry that opens the confirmation dialog for the item at position.
     */
    public static void showDetailDialog(HomeThreeFragment fragment, FragmentHomeThreeBinding rvPerson, View view, HashMap item, int position) {
        fragment.buildDetailDialog(rvPerson, view, item, position);
    }

    public static void onItemClick(HomeThreeFragment fragment, View v2, HashMap data, int pos) {
        fragment.handleItemClick(v2, data, pos);
    }

    /**
     * Static entry that opens the delete confirmation for the item at position.
     */
    public static void showDeleteDialog(HomeThreeFragment fragment, FragmentHomeThreeBinding rvPerson, View view, HashMap item, int position) {
        fragment.buildDeleteDialog(rvPerson, view, item, position);
    }

    public static void dismissPermissionDialog(AlertDialog alertDialog, View usage) {
        handlePermissionDismiss(alertDialog, usage);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitView(Bundle savedInstanceState, final FragmentHomeThreeBinding binding, FragmentActivity requireActivity) {
        binding.rv.setItemViewCacheSize(999);
        // The refresh listener receives the binding along with the fragment.
        binding.srl.setOnRefreshListener(new FavouritesRefreshListener(5, this, binding));

        // The initial load reads the same preference as refreshList and both dialogs, so all of
        // them work on one stored list.
        String s = context.getSharedPreferences(stringDecrypt("", 48), 0).getString(stringDecrypt("", 48), stringDecrypt("", 48));
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        adapter = new StarButtonAdapter(list);
        adapter.setOnItemClickListener(new EventDispatcher(17, this));
        adapter.setOnLongItemClickListener(new TaggedDispatcher(7, this, binding));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
    }
}
