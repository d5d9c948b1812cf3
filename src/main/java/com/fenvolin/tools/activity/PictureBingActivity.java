/*
 * Shows a list of pictures fetched over HTTP inside a pull-to-refresh layout. Setup configures the
 * status bar and toolbar and then triggers a refresh at once, which calls requestData. On success
 * the JSON reply is parsed into the shared map and listmap fields, and a fresh adapter is attached
 * to the list. Text such as titles, the URL and the JSON key comes from two decoding helpers.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.PictureBingAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityPictureBingBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {

    private HashMap<String, Object> map = new HashMap<>();

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 26));
        binding.ctl.setSubtitle(stringDecrypt("", 26));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A large item view cache keeps built rows in memory instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setOnRefreshListener(this::onRefresh);
        // Starting a refresh here runs onRefresh, so the first load happens without the user
        // pulling.
        binding.srl.autoRefresh(0);
    }

    public void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestData(refreshLayout);
    }

    public void requestData(final RefreshLayout refreshLayout) {
        // When this check returns true, no request is sent and the refresh indicator is not
        // finished here.
        if (CommonUtils.isNamedInterfaceUp()) return;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 26);
        httpRequest.get().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The refresh ends as soon as a reply arrives, so a later parse failure still
                // stops the spinner.
                binding.srl.finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    // If result is null, Gson returns null and the next line's map.get throws the
                    // caught NullPointerException.
                    map = gson.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // The nested value is written back to JSON and parsed again so that the list
                    // gets the declared ArrayList of HashMap type.
                    listmap = gson.fromJson(gson.toJson(map.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Each successful refresh builds a new adapter, replacing the old one and its
                    // click listener.
                    BaseAdapter adapter = new PictureBingAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(19, new PictureBingActivity$1(PictureBingActivity.this)));
                    binding.rv.setLayoutManager(new LinearLayoutManager(context));
                    binding.rv.setAdapter(adapter);
                    
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onError(Exception error) {
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Reads the input two characters at a time, combining a high and low nibble looked up by index
     * into one byte. It then undoes a chained XOR: each byte is XORed with the previous decoded
     * byte and a salt derived from saltValue. If data has fewer than two characters, len is 0,
     * b[0] is out of range, and the catch returns an empty string.
     */
    public static String stringDecrypt(String data,int saltValue){
        try {
            int len=data.length()/2;
            char[] strChar=data.toCharArray();
            byte[] b=new byte[len];
            for(int i=0;i<len;i++){
                int high="".indexOf(strChar[i*2])<<4;
                b[i]=(byte) ("".indexOf(strChar[i*2+1])|high);
            }
            byte s=(byte)(saltValue^0x50);
            byte prev=(byte)(b[0]^0x63);
            b[0]=prev;
            for(int i=1;i<len;i++){
                // Because prev carries over, each output byte depends on every byte before it.
                prev=(byte)(prev^b[i]^s);
                b[i]=prev;
            }
            return new String(b,"");
        }catch (Exception e){
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Same scheme as stringDecrypt but with a fixed salt and a different first-byte constant. Any
     * failure is printed and gives an empty string.
     */
    private static String decryptString(String data) {
        try {
            int len = data.length() / 2;
            char[] b = data.toCharArray();
            byte[] c = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(b[i * 2]) << 4;
                c[i] = (byte) ("".indexOf(b[i * 2 + 1]) | high);
            }
            byte s = (byte) 69;
            byte prev = (byte) (c[0] ^ 0xf);
            c[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ c[i] ^ s);
                c[i] = prev;
            }
            return new String(c, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
