/*
 * Builds a screen of six item lists filled from one network response. initActivity styles the
 * status bar, closes the screen when a required file is absent, wires the toolbar and section
 * buttons to listener objects, and starts a pull-to-refresh at once. handleRefresh, reachable
 * through the static onRefresh entry, sends a form request whose callback parses the JSON reply
 * with Gson and gives each list its own WwOneListAdapter. The public static onXxx methods let
 * outside listener classes reach the private handlers. Two stringDecrypt variants turn hex-pair
 * encoded strings back into text.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.ActivityClickDispatcher;
import com.fenvolin.tools.activity.ScreenActionDispatcher;
import com.fenvolin.tools.activity.NavigationClickListener;
import com.fenvolin.tools.activity.SiteClickListener;
import com.fenvolin.tools.activity.SwitchClickListener;
import com.fenvolin.tools.activity.TargetClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWwsqBinding;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.dispatch.CallbackDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.EventDispatcher;
import app.dispatch.ListenerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.FormRequest;

public class WwsqActivity extends BaseActivity<ActivityWwsqBinding> {

    /**
     * Setup order matters: the toolbar must be installed as the support action bar before
     * getSupportActionBar returns it, and the refresh listener must be attached before autoRefresh
     * so the first load is handled.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        /*沉浸式状态栏*/
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used whenever uiMode differs from
        // exactly 33, so any extra bits in the configuration value also select dark icons.
        statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        statusBar.init();
        /*沉浸式状态栏*/

        if (!FileUtils.isFile2(context.getFilesDir() +
                stringDecrypt("", 114) +
                MainActivity.task.get(stringDecrypt("", 114)))) {
            // finish only schedules the activity to close and does not return, so the toolbar,
            // listeners and first refresh below are still set up on this path.
            this.finish();
        }

        binding.toolbar.setTitle(stringDecrypt("", 114));
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException at once if no action bar was installed, instead of failing
        // later on the chained calls.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);//actionBar显示返回箭头
        getSupportActionBar().setHomeButtonEnabled(true);
        // Each view gets its own listener object built from an integer code and this activity; the
        // same code 6 is passed here and to the rmGo listener, which are different classes.
        binding.toolbar.setNavigationOnClickListener(new ScreenActionDispatcher(6,this));

        binding.ttGo.setOnClickListener(new SwitchClickListener (1, this));

        binding.zxGo.setOnClickListener(new SiteClickListener(8, this));

        binding.xhGo.setOnClickListener(new TargetClickListener (9,this));

        binding.tpGo.setOnClickListener(new ActivityClickDispatcher(11, this));

        binding.crdmGo.setOnClickListener(new AppInfo (0, this));

        binding.rmGo.setOnClickListener(new NavigationClickListener(6, this));

       /*网络请求数据*/
        binding.srl.setOnRefreshListener(new ListenerAdapter (28, this));
        // A delay of 0 starts the refresh immediately, firing the listener set just above so data
        // loads as the screen opens.
        binding.srl.autoRefresh(0);
    }

    private void handleCrdmClick(View v){
            // Every section handler in this class starts WwCategoryActivity with an Intent
            // carrying no extras, so the opened screen cannot tell which section was tapped.
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
    }

    private void handleZxClick(View v){
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
    }

    private void handleXhClick(View v){
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
    }

    private void handleBackClick(View v){
        // Uses the normal back handling rather than finish, so back callbacks registered with the
        // activity still get their turn.
        onBackPressed();
    }

    private void handleTtClick(View v){
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
    }

    /**
     * The URL comes from the encoded-string helper; the request runs through
     * FormRequest.build().execute and the result arrives in the anonymous ResultCallback below.
     */
    private void handleRefresh(RefreshLayout srl) {
        /*网络请求*/
        FormRequest formRequest = new FormRequest();
        formRequest.url = stringDecrypt("", 114);
        // Both overrides call finishRefresh, with false or true, so the refresh indicator stops
        // whichever way the request ends.
        formRequest.build().execute(new ResultCallback (2) {

            @Override
            public void onLoadFailed(Exception e) {
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onDataLoaded(Object o) {
                // The payload is treated as the raw response body; any non-String value makes this
                // cast throw ClassCastException.
                String string = (String) o;
                binding.srl.finishRefresh(true);
                // beginDelayedTransition must run before the visibility change so AutoTransition
                // animates the container appearing; after the first success it stays visible.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                // Gson parses nested objects into its own map and list types, so each later step
                // re-serialises a value with toJson and parses it again with a TypeToken to get a
                // typed HashMap or ArrayList.
                HashMap<String, Object> base = new Gson().fromJson(string,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                // If the key is absent, toJson(null) gives "null", fromJson returns null, and the
                // next get on data1 throws NullPointerException.
                HashMap<String, Object> data1 = new Gson().fromJson(new Gson().toJson(base.get(this.stringDecrypt(""))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                ArrayList<HashMap<String, Object>> tt_data = new Gson().fromJson(new Gson().toJson(data1.get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                // Each list gets its own adapter and an item-click listener wrapping a new
                // WwsqActivity$1 for this activity; only the dispatcher class and code differ per
                // list.
                WwOneListAdapter tt_adapter = new WwOneListAdapter(tt_data);
                tt_adapter.setOnItemClickListener(new ItemCallbackDispatcher(26,new WwsqActivity$1(WwsqActivity.this)));
                binding.ttRv.setAdapter(tt_adapter);
                ArrayList<HashMap<String, Object>> zx_data = new Gson().fromJson(new Gson().toJson(data1.get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                WwOneListAdapter zx_adapter = new WwOneListAdapter(zx_data);
                zx_adapter.setOnItemClickListener(new EventDispatcher (22,new WwsqActivity$1(WwsqActivity.this)));
                binding.zxRv.setAdapter(zx_adapter);
                /*后四个列表都取自同一组数据*/
                ArrayList<HashMap<String, Object>> group_data = new Gson().fromJson(new Gson().toJson(data1.get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                // group_data must hold at least four entries: indexes 0 to 3 feed the xh, tp, crdm
                // and rm lists in that order, and a shorter array throws
                // IndexOutOfBoundsException.
                ArrayList<HashMap<String, Object>> xh_data = new Gson().fromJson(new Gson().toJson(group_data.get(0).get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                WwOneListAdapter xh_adapter = new WwOneListAdapter(xh_data);
                xh_adapter.setOnItemClickListener(new CallbackDispatcher(17,new WwsqActivity$1(WwsqActivity.this)));
                binding.xhRv.setAdapter(xh_adapter);
                ArrayList<HashMap<String, Object>> tp_data = new Gson().fromJson(new Gson().toJson(group_data.get(1).get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                WwOneListAdapter tp_adapter = new WwOneListAdapter(tp_data);
                tp_adapter.setOnItemClickListener(new LoadMoreListener(0,new WwsqActivity$1(WwsqActivity.this)));
                binding.tpRv.setAdapter(tp_adapter);
                ArrayList<HashMap<String, Object>> crdm_data = new Gson().fromJson(new Gson().toJson(group_data.get(2).get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                WwOneListAdapter crdm_adapter = new WwOneListAdapter(crdm_data);
                crdm_adapter.setOnItemClickListener(new androidx.activity.result.ScreenCallbackDispatcher(29,new WwsqActivity$1(WwsqActivity.this)));
                binding.crdmRv.setAdapter(crdm_adapter);
                ArrayList<HashMap<String, Object>> rm_data = new Gson().fromJson(new Gson().toJson(group_data.get(3).get(this.stringDecrypt(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                WwOneListAdapter rm_adapter = new WwOneListAdapter(rm_data);
                rm_adapter.setOnItemClickListener(new CallbackRouter(26,new WwsqActivity$1(WwsqActivity.this)));
                binding.rmRv.setAdapter(rm_adapter);
            }

            //十六进制字符对还原为字节,再逐字节异或解码
            public String stringDecrypt(String encryptStr) {
                try {
                    // len counts whole character pairs, so a trailing odd character is ignored; a
                    // six-character input gives len 3.
                    int len = encryptStr.length() / 2;
                    char[] charArray = encryptStr.toCharArray();
                    byte[] dataBytes = new byte[len];
                    int i = 0, index = 0;
                    for (i = 0; i < len; i++) {
                        index = i * 2;
                        // Each pair becomes one byte: the first character's position in the lookup
                        // string forms the high four bits and the second's the low four bits,
                        // joined with OR.
                        dataBytes[i] = (byte) ("".indexOf(charArray[index]) << 4 | "".indexOf(charArray[index + 1]));
                    }
                    // Only the first byte uses the fixed constant; every later byte is XORed with
                    // the already decoded byte before it and 32, so bytes must be processed left
                    // to right.
                    dataBytes[0] ^= 0x45;
                    for (i = 1; i < len; i++) {
                        dataBytes[i] = (byte) (dataBytes[i] ^ dataBytes[i - 1] ^ 32);
                    }
                    return new String(dataBytes, "");
                } catch (Exception e) {
                    // Any failure, such as fewer than two input characters making dataBytes[0] out
                    // of range or an unsupported charset name, is printed and turned into an empty
                    // result.
                    e.printStackTrace();
                }
                return "";
            }
        });
    }

        private void handleRmClick(View v){
            // Same navigation as the other section handlers, with no extras passed.
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
        }


        private void handleTpClick(View v){
            Intent intent = new Intent(context, WwCategoryActivity.class);
            startActivity(intent);
        }

        /*点击与刷新监听类调用的入口*/
        public static void onTpClick(WwsqActivity activity, View view) {
            // The activity is passed in explicitly so listener classes holding only a reference to
            // it can reach the private handlers.
            activity.handleTpClick(view);
        }

        public static void onTtClick(WwsqActivity activity, View view) {
            activity.handleTtClick(view);
        }

        public static void onXhClick(WwsqActivity activity, View view) {
            activity.handleXhClick(view);
        }

        public static void onZxClick(WwsqActivity activity, View view) {
            activity.handleZxClick(view);
        }

        public static void onBackClick(WwsqActivity activity, View view) {
            activity.handleBackClick(view);
        }

        public static void onRefresh(WwsqActivity activity, SmartRefreshLayout layout) {
            // The layout argument is not forwarded to the request; handleRefresh ends the refresh
            // through binding.srl instead.
            activity.handleRefresh(layout);
        }

        public static void onRmClick(WwsqActivity activity, View view) {
            activity.handleRmClick(view);
        }

        public static void onCrdmClick(WwsqActivity activity, View view) {
            activity.handleCrdmClick(view);
        }

        //十六进制字符对还原为字节,再逐字节异或解码
        public static String stringDecrypt(String encryptStr, int offset) {
            try {
                // Same pair-to-byte step as the callback's decoder, but the chaining mask depends
                // on the offset argument.
                int len = encryptStr.length() / 2;
                char[] charArray = encryptStr.toCharArray();
                byte[] dataBytes = new byte[len];
                int i = 0, index = 0;
                for (i = 0; i < len; i++) {
                    index = i * 2;
                    dataBytes[i] = (byte) ("".indexOf(charArray[index]) << 4 | "".indexOf(charArray[index + 1]));
                }
                // The first byte is XORed with 9, then each later byte with the previous decoded
                // byte and offset ^ 0x24; for offset 114 (0x72) that mask is 0x56.
                dataBytes[0] ^= 9;
                for (i = 1; i < len; i++) {
                    dataBytes[i] = (byte) (dataBytes[i] ^ dataBytes[i - 1] ^ (offset ^ 0x24));
                }
                return new String(dataBytes, "");
            } catch (Exception e) {
                // Errors are printed and the method falls through to return an empty string rather
                // than throwing to the caller.
                e.printStackTrace();
            }
            return "";
        }
}
