/*
 * Shows a paged list of avatar entries in a RecyclerView inside a pull-to-refresh layout.
 * onInitView wires the refresh and load-more listeners and starts a refresh at once. A refresh
 * requests the first page and hands the response to AvatarFragmentPageLoader, which rebuilds
 * listmap and sets a new adapter. Load-more requests the next page and appends the parsed rows to
 * listmap, then notifies that adapter. The static accessors let the loader read and replace the
 * fragment's private lists. If load-more runs before any adapter is set, the requireNonNull on the
 * adapter throws inside the try and the failure is only logged.
 */
package com.fenvolin.tools.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentAvatarBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {

    /**
     * Holds every row shown so far; it is passed to the adapter on refresh, and load-more appends
     * to it and reports only the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows parsed from the latest load-more page, so its size gives the count of
     * rows to report as inserted.
     */
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Raw text chunks of the last parsed response, one per item; the reference is replaced on
     * every parse.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Appended to the decoded address prefix to form each request URL; the no-argument constructor
     * leaves it null, which string concatenation renders as the text null.
     */
    private String path;
    /**
     * Set to 1 by a refresh and raised before each load-more request.
     */
    private int pageIndex = 0;

    public AvatarFragment() {
    }

    public AvatarFragment(String path) {
        this.path = path;
    }

    //*解码混淆字符串
    public static String stringDecrypt(String s, int key) {
        try {
            // Each pair of input characters becomes one byte: the first character's position in
            // the lookup string gives the high four bits and the second's the low four bits; an
            // odd trailing character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is XORed with 0x32 alone, and each later byte with the previous
            // decoded byte and the mask, so one bad byte spoils the rest. For key 74 (0x4A) the
            // mask is 0x4A ^ 0x21 = 0x6B.
            byte mask = (byte) (key ^ 0x21);
            byte value = (byte) (bytes[0] ^ 0x32);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //*解码加载更多时使用的混淆字符串
    private static String loadMoreStringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Same scheme as stringDecrypt with the mask fixed at 19, the mask stringDecrypt would
            // derive from key 50, since 50 ^ 0x21 = 19.
            byte mask = (byte) 19;
            byte value = (byte) (bytes[0] ^ 0x32);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static accessors give AvatarFragmentPageLoader access to the private lists; the raw
     * ArrayList types mean callers must cast elements.
     */
    public static ArrayList getListmap(AvatarFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getListmapa(AvatarFragment fragment) {
        return fragment.listmapa;
    }

    public static ArrayList getList(AvatarFragment fragment) {
        return fragment.list;
    }

    /**
     * Replaces the list reference rather than its contents.
     */
    public static void setList(AvatarFragment fragment, ArrayList list) {
        fragment.list = list;
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        //*设置条目缓存数量
        binding.rv.setItemViewCacheSize(9999);
        //**设置圆角
        CommonUtils.setOutlineRadius(binding.rv, 10);
        //*刷新监听
        binding.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(binding, refreshLayout));
        //*加载监听
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMorePage(binding, refreshLayout));
        //*自动刷新
        binding.srl.autoRefresh(0);
    }


    //*刷新首页
    public void refreshFirstPage(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
        //*未附加到上下文时（页面已移除）不再请求
        if (getContext() == null) {
            // Returning here never calls finishRefresh, so the refresh indicator keeps running.
            return;
        }
        //*判断是否有网络
        if (!CommonUtils.isNamedInterfaceUp()) {
            // Starting at 1 means the first load-more after this refresh asks for page 2.
            pageIndex = 1;
            //*网络请求
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 74) + path;
            // Sends the device's default WebView user-agent string as the value of a header whose
            // name is decoded.
            request.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));
            // The loader parses the response and installs a fresh adapter on binding.rv.
            request.execute().setCallback(new AvatarFragmentPageLoader(this, binding));
        }
    }

    //*加载下一页
    private void loadMorePage(FragmentAvatarBinding pageBinding, RefreshLayout refreshLayout) {
        //*未附加到上下文时（页面已移除）不再请求
        if (getContext() == null) {
            return;
        }
        //*判断是否有网络
        if (!CommonUtils.isNamedInterfaceUp()) {
            // Raised before the request and not lowered in onFailure, so after a failed page the
            // next load-more asks for the page after it.
            pageIndex++;
            //*网络请求
            HttpRequest2 request = new HttpRequest2();
            // Builds the URL from decoded pieces placed around path and the current pageIndex.
            request.url = stringDecrypt("", 74) + path + stringDecrypt("", 74) + pageIndex + stringDecrypt("", 74);
            request.execute().setCallback(new ResultCallback(2) {
                @Override
                public void onSuccess(Object result) {
                    String response = (String) result;
                    // Called before parsing, so the load-more indicator ends as successful even if
                    // the parsing below throws.
                    pageBinding.srl.finishLoadMore(true);
                    try {
                        // listmap is kept, so rows from earlier pages stay while the per-page
                        // buffers start empty.
                        list.clear();
                        listmapa.clear();
                        // Narrows the response to the text between two decoded markers, takes the
                        // part after a further marker, and splits it into one chunk per item.
                        String info = CommonUtils.substringBetween(CommonUtils.substringBetween(response, loadMoreStringDecrypt(""), loadMoreStringDecrypt("")), loadMoreStringDecrypt(""), "");
                        List<String> items = Arrays.asList(info.split(loadMoreStringDecrypt("")));
                        list = new ArrayList<>(items);
                        for (int index = 0; index < list.size(); index++) {
                            // Each row map gets four entries whose values are substrings of the
                            // chunk; two are prefixed with a decoded string and one is trimmed.
                            HashMap<String, Object> item = new HashMap<>();
                            //**View部分
                            item.put(loadMoreStringDecrypt(""), loadMoreStringDecrypt("") + CommonUtils.substringBetween(list.get(index), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            item.put(loadMoreStringDecrypt(""), CommonUtils.substringBetween(list.get(index), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            item.put(loadMoreStringDecrypt(""), CommonUtils.substringBetween(list.get(index), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")).trim());
                            item.put(loadMoreStringDecrypt(""), loadMoreStringDecrypt("") + CommonUtils.substringBetween(list.get(index), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            listmapa.add(item);
                        }
                        //**刷新RV部分
                        listmap.addAll(listmapa);
                        // Animates the layout change on the root view caused by the insert below.
                        TransitionManager.beginDelayedTransition(pageBinding.getRoot(), new AutoTransition());
                        // With 20 rows from the refresh and 20 new ones, listmap holds 40, so rows
                        // 20 to 39 are reported as inserted.
                        Objects.requireNonNull(pageBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    // A failed page ends the load-more indicator as failed and leaves all lists
                    // unchanged.
                    pageBinding.srl.finishLoadMore(false);
                }
            });
        }
    }

}
