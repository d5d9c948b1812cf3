/*
 * Shows a pull-to-refresh list with paging, filled from JSON pages fetched over HTTP. onInitView
 * wires refresh and load-more gestures and triggers a first refresh. refreshData resets the offset
 * and hands the reply to HlxSqAppFragment$2, which replaces listmap and sets a fresh adapter.
 * loadMoreData raises pageOffset by 20 and appends the next page to that same listmap, notifying
 * the current adapter. Load more therefore assumes a refresh has already succeeded. The static
 * decoders build the request URLs and JSON keys from coded literals.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HlxSqAppFragment extends BaseFragment<FragmentHlxAppBinding> {

    /**
     * Suffix appended to every request URL, set by the constructor or by refresh(String).
     */
    private String string;

    /**
     * Row offset of the last requested page. Refresh sets it to 0, each load-more adds 20, and a
     * failed load-more subtracts 20 again. After two loads it is 40; if a third fails it goes 60
     * and back to 40.
     */
    private int pageOffset = 0;

    /**
     * Rows currently shown. The refresh callback replaces the whole list through setListmap, and
     * load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, used to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    public HlxSqAppFragment() {
    }

    public HlxSqAppFragment(String string) {
        this.string = string;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHlxAppBinding binding, FragmentActivity activity) {
        // A large cache keeps bound item views instead of recycling them; load-more later sets it
        // to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(r -> refreshData(binding, r));
        binding.srl.setOnLoadMoreListener(l -> loadMoreData(binding, l));
        // Triggers the refresh listener with no delay, so refreshData runs once when the view is
        // set up.
        binding.srl.autoRefresh(0);
    }

    /**
     * 刷新
     *
     * @param binding 控件
     * @param l       RefreshLayout
     */
    public void refreshData(final FragmentHlxAppBinding binding, RefreshLayout l) {
        // Resetting here keeps the next load-more counting from the first page again.
        pageOffset = 0;
        HttpRequest request = new HttpRequest();
        // The decoded base URL is joined with the current suffix; the reply is parsed by
        // HlxSqAppFragment$2.
        request.url = stringDecrypt("",68) + string;
        request.send().enqueue(new HlxSqAppFragment$2(this, binding));
    }

    /**
     * 载入更多数据
     *
     * @param binding 控件
     * @param l       RefreshLayout
     */
    public void loadMoreData(final FragmentHlxAppBinding binding, RefreshLayout l) {
        // The offset is raised before the URL is built, so the request asks for the next 20 rows.
        pageOffset += 20;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt(""
                ,68) + pageOffset + stringDecrypt("",68) + string;
        request.send().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String res = (String) o;
                binding.getRoot().finishLoadMore(true);
                try {
                    Map<String, Object> map = new Gson().fromJson(res, new HlxSqAppFragment$2$1().getType());
                    // Key decoded by the instance decryptKey, not the static one in
                    // HlxSqAppFragment$2.
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new HlxSqAppFragment$2$2().getType());
                    listmap.addAll(morelistmap);
                    // Grows the view cache so that every row, old and new, stays cached.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The inserted range starts at the old size. For example, 20 rows plus a page
                    // of 20 gives start 20 and count 20. If no adapter is set yet, requireNonNull
                    // throws, and the catch below logs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Rolls the offset back so the next load-more asks for the same page again.
                pageOffset -= 20;
            }
        });
    }

    /**
     * Changes the URL suffix and reruns the same refresh path started in onInitView.
     */
    public void refresh(String s) {
        string = s;
        binding.srl.autoRefresh(0);
    }

    // 供刷新回调读写列表数据
    public static ArrayList<HashMap<String, Object>> getListmap(HlxSqAppFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(HlxSqAppFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /**
     * Same pair-to-byte decoding as HlxSqAppFragment$2.decryptKey, but the first byte is XORed
     * with 13 and the chain token is 106^bot. With bot 68 that token is 46.
     */
    public static String stringDecrypt(String s,int bot) {
        try {
            int len = s.length();
            int encryptLen = len / 2;
            char[] a = s.toCharArray();
            byte[] encryptBytes = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                int a__="".indexOf(a[i * 2]);
                a__<<=4;
                int b__= "".indexOf(a[i * 2 + 1]);
                encryptBytes[i]=
                        (byte)(a__ | b__);
            }


            byte token=(byte) (106^bot);
            byte pos=(byte) (13^encryptBytes[0]);
            encryptBytes[0]=pos;

            for(int i=1;i<encryptLen;i++){
                pos=(byte) (pos^encryptBytes[i]^token);
                encryptBytes[i]=pos;
            }


            return new String(encryptBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes a fixed literal with first-byte mask 29 and token 82; any exception yields an empty
     * string.
     */
    private String decryptKey() {
        try {
            String s="";
            int len = s.length();
            int encryptLen = len / 2;
            char[] a = s.toCharArray();
            byte[] encryptBytes = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                int a__="".indexOf(a[i * 2]);
                a__<<=4;
                int b__= "".indexOf(a[i * 2 + 1]);
                encryptBytes[i]=
                        (byte)(a__ | b__);
            }


            byte token=(byte) 82;
            byte pos=(byte) (29^encryptBytes[0]);
            encryptBytes[0]=pos;

            for(int i=1;i<encryptLen;i++){
                pos=(byte) (pos^encryptBytes[i]^token);
                encryptBytes[i]=pos;
            }


            return new String(encryptBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
