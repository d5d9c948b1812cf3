/*
 * Shows a pull-to-refresh list backed by two chained requests: a GET of the page at the URL given
 * to the constructor, then a form POST. On refresh, the fetched page text is cut with
 * substringBetween into the category, forumId, uid, page, reply, title, keyword and upload fields,
 * which stay on the fragment and are sent as the form's parameters, with the response handed to an
 * AppInfo callback. Load-more adds one to page, fetches the same URL again and resends the stored
 * fields to a LoadMoreListener callback. Static accessors expose these fields and the list maps to
 * those helper classes. A refresh must complete first, because load-more reuses the fields it
 * fills.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentAppListBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.BaseCallback;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.FormRequest;
import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * The map and list fields are read and replaced only through the static accessors below.
     */
    private HashMap<String,Object> map = new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

    private HashMap<String,Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();

    /**
     * These eight values are filled from the page on each refresh and reused unchanged by
     * load-more, except page.
     */
    private String category;
    private String forumId;
    private String uid;
    /**
     * Decimal page number kept as text; load-more parses it, adds one and stores it back.
     */
    private String page;
    private String reply;
    private String title;
    private String keyword;
    private String upload;
    private String vip;

    /**
     * URL fetched by both refresh and load-more; it stays null when the no-argument constructor is
     * used.
     */
    private String str;
    public AppListFragment() {
    }

    public AppListFragment(String cate) {
        str = cate;
    }

    /**
     * Does nothing; the first load is started by autoRefresh in onInitView instead.
     */
    @Override
    public void lazyLoad() {

    }

    //字符串解密
    public static String stringDecrypt(String s, int key) {
        // Reads s two characters at a time, and each pair makes one byte: the first character's
        // position in the lookup string gives the high four bits and the second's gives the low
        // four, so an odd trailing character is dropped.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask is key with its low five bits flipped; for key 63 (0x3F) it is 0x3F ^ 0x1F
            // = 0x20.
            byte mask = (byte) (key ^ 0x1f);
            // Chained XOR, in which each output byte uses the previous output, so bytes must be
            // handled in order; with key 63 the input bytes 0x30, 0x41 become 0x30 ^ 0x28 = 0x18,
            // then 0x18 ^ 0x41 ^ 0x20 = 0x79.
            byte prev = (byte) (bytes[0] ^ 0x28);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //刷新
    private void refreshList(FragmentAppListBinding binding,RefreshLayout refreshLayout){
        try {
            HttpRequest2 http = new HttpRequest2();
            http.url = str;
            // The header value is the WebView default user agent; requireContext throws if the
            // fragment is detached, and the outer catch takes that.
            http.setHeader(stringDecrypt("",63), WebSettings.getDefaultUserAgent(requireContext()));
            http.build().enqueue(new BaseCallback(AppListFragment.this) {
                @Override
                public final void onSuccess(Object result) {
                    String res = (String) result;
                    try {
                        // The result is not kept; the call throws IllegalStateException once the
                        // fragment is detached, which jumps to the catch and ends the refresh as
                        // failed.
                        requireContext();
                        // fenlei is the section of the page between two markers, and most of the
                        // fields below are cut from inside it.
                        String fenlei = CommonUtils.substringBetween(res,decrypt(""),decrypt(""));
                        requireContext();
                        category = CommonUtils.substringBetween(fenlei,decrypt(""),decrypt(""));
                        requireContext();
                        forumId = CommonUtils.substringBetween(fenlei,decrypt(""),decrypt(""));
                        requireContext();
                        uid = CommonUtils.substringBetween(fenlei,decrypt(""),decrypt(""));
                        requireContext();
                        requireContext();
                        // page, title and keyword are searched in the whole page, with a start
                        // marker built from a piece of fenlei plus a fixed suffix, so they depend
                        // on fenlei being found first.
                        page = CommonUtils.substringBetween(res,CommonUtils.substringBetween(fenlei,decrypt(""),decrypt("")) + decrypt(""),decrypt(""));
                        requireContext();
                        reply = CommonUtils.substringBetween(fenlei,decrypt(""),decrypt(""));
                        requireContext();
                        requireContext();
                        title = CommonUtils.substringBetween(res,CommonUtils.substringBetween(fenlei,decrypt(""),decrypt("")) + decrypt(""),decrypt(""));
                        requireContext();
                        requireContext();
                        keyword = CommonUtils.substringBetween(res,CommonUtils.substringBetween(fenlei,decrypt(""),decrypt("")) + decrypt(""),decrypt(""));
                        requireContext();
                        upload = CommonUtils.substringBetween(fenlei,decrypt(""),decrypt(""));
                        // This local shadows the outer request; it posts the eight parsed fields
                        // as form parameters.
                        FormRequest http = new FormRequest();
                        http.url = decrypt("");
                        http.addParam(decrypt(""), category);
                        http.addParam(decrypt(""), forumId);
                        http.addParam(decrypt(""), uid);
                        http.addParam(decrypt(""), page);
                        http.addParam(decrypt(""), reply);
                        http.addParam(decrypt(""), title);
                        http.addParam(decrypt(""), keyword);
                        http.addParam(decrypt(""), upload);
                        // Here this is the anonymous BaseCallback, not the fragment.
                        http.build().enqueue(new AppInfo(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in parsing or building the form marks the refresh as failed
                        // so the indicator stops.
                        binding.srl.finishRefresh(false);
                    }
                }

                //字符串解密
                public static String decrypt(String s) {
                    // Same two-step scheme as stringDecrypt, but with a fixed mask of 88 and 0x54
                    // applied to the first byte.
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) 88;
                        byte prev = (byte) (bytes[0] ^ 0x54);
                        bytes[0] = prev;
                        for (int i = 1; i < length; i++) {
                            prev = (byte) (prev ^ bytes[i] ^ mask);
                            bytes[i] = prev;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    // A failed page fetch ends the refresh as unsuccessful.
                    binding.srl.finishRefresh(false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //加载更多
    private void loadMoreList(FragmentAppListBinding binding, RefreshLayout refreshLayout){
        try {
            // The page number is increased before the fetch, so the form below sends the new
            // value; "1" becomes "2", and a null or non-numeric page throws NumberFormatException,
            // which goes to the catch at the end.
            page = String.valueOf(Integer.parseInt(page)+1);
            HttpRequest2 http = new HttpRequest2();
            http.url = str;
            http.setHeader(stringDecrypt("",63), WebSettings.getDefaultUserAgent(requireContext()));
            http.build().enqueue(new BaseCallback(AppListFragment.this) {
                @Override
                public final void onSuccess(Object result) {
                    String res = (String) result;
                    try {
                        requireContext();
                        CommonUtils.substringBetween(res,decrypt(""),decrypt(""));

                            // Resends the fields stored by the last refresh; only page differs
                            // from that request.
                            FormRequest http = new FormRequest();
                            http.url = decrypt("");
                            http.addParam(decrypt(""), category);
                            http.addParam(decrypt(""), forumId);
                            http.addParam(decrypt(""), uid);
                            http.addParam(decrypt(""), page);
                            http.addParam(decrypt(""), reply);
                            http.addParam(decrypt(""), title);
                            http.addParam(decrypt(""), keyword);
                            http.addParam(decrypt(""), upload);
                        // Hands this callback, not the fragment, to LoadMoreListener.
                        http.build().enqueue(new LoadMoreListener(this));

                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.srl.finishLoadMore(false);
                    }
                }

                //字符串解密
                public static String decrypt(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Same scheme again, here with mask 46 and 0x14 applied to the first byte.
                        byte mask = (byte) 46;
                        byte prev = (byte) (bytes[0] ^ 0x14);
                        bytes[0] = prev;
                        for (int i = 1; i < length; i++) {
                            prev = (byte) (prev ^ bytes[i] ^ mask);
                            bytes[i] = prev;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    // A failed page fetch ends the load-more as unsuccessful.
                    binding.srl.finishLoadMore(false);
                }
            });
        }catch (NumberFormatException e){
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }

    }

    //供监听与回调类调用
    public static void refresh(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout layout) {
        fragment.refreshList(binding, layout);
    }

    public static void loadMore(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMoreList(binding, refreshLayout);
    }

    /**
     * Each accessor reads or replaces one field of the given fragment; the setters store the
     * passed reference, and the raw-typed list and map setters assign without a type check on the
     * elements.
     */
    public static String getKeyword(AppListFragment fragment) {
        return fragment.keyword;
    }

    public static void setListmap1(AppListFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static void setUid(AppListFragment fragment, String uid) {
        fragment.uid = uid;
    }

    public static void setListmap(AppListFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static HashMap getMap1(AppListFragment fragment) {
        return fragment.map1;
    }

    public static String getCategory(AppListFragment fragment) {
        return fragment.category;
    }

    public static String getStr(AppListFragment fragment) {
        return fragment.str;
    }

    public static void setMap(AppListFragment fragment, HashMap map) {
        fragment.map = map;
    }

    public static ArrayList getListmap(AppListFragment fragment) {
        return fragment.listmap;
    }

    public static String getReply(AppListFragment fragment) {
        return fragment.reply;
    }

    public static void setMap1(AppListFragment fragment, HashMap map1) {
        fragment.map1 = map1;
    }

    public static void setPage(AppListFragment fragment, String page) {
        fragment.page = page;
    }

    public static String getTitle(AppListFragment fragment) {
        return fragment.title;
    }

    public static String getUpload(AppListFragment fragment) {
        return fragment.upload;
    }

    public static void setUpload(AppListFragment fragment, String upload) {
        fragment.upload = upload;
    }

    public static String getForumId(AppListFragment fragment) {
        return fragment.forumId;
    }

    public static String getPage(AppListFragment fragment) {
        return fragment.page;
    }

    public static void setTitle(AppListFragment fragment, String title) {
        fragment.title = title;
    }

    public static void setForumId(AppListFragment fragment, String forumId) {
        fragment.forumId = forumId;
    }

    public static void setCategory(AppListFragment fragment, String category) {
        fragment.category = category;
    }

    public static void setKeyword(AppListFragment fragment, String keyword) {
        fragment.keyword = keyword;
    }

    public static void setReply(AppListFragment fragment, String reply) {
        fragment.reply = reply;
    }

    public static ArrayList getListmap1(AppListFragment fragment) {
        return fragment.listmap1;
    }

    public static String getUid(AppListFragment fragment) {
        return fragment.uid;
    }

    public static HashMap getMap(AppListFragment fragment) {
        return fragment.map;
    }

    /** 初始化控件 */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        //简单提高缓存
        binding.rv.setItemViewCacheSize(9999);
        /** 设置圆角 */
        CommonUtils.setOutlineRadius(binding.rv, 10);

       // The cast is needed because refresh takes a SmartRefreshLayout, while the listener
       // supplies the RefreshLayout interface.
       binding.srl.setOnRefreshListener(refreshLayout -> refresh(AppListFragment.this,binding, (SmartRefreshLayout) refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(AppListFragment.this,binding, refreshLayout));

       // A zero delay starts the first refresh at once through the listener above, filling the
       // fields that load-more needs.
       binding.srl.autoRefresh(0);
    }
}
