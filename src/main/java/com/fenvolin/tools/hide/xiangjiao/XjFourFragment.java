/*
 * Shows a paged list that is refreshed and extended through the SmartRefreshLayout in srl. A
 * refresh resets page to 1 and getList installs a new XjOneListAdapter over the freshly parsed
 * items. A load-more increments page, and getMoreList appends the parsed items to listmap and
 * reports the inserted range to the existing adapter. The three toggle buttons choose the type
 * value that goes into every request URL, and both a toggle change and lazyLoad start a refresh.
 * Tapping a row opens XjDetailedActivity with two extras taken from that row.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjFourBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest2;

public class XjFourFragment extends BaseFragment<FragmentXjFourBinding> {
    /**
     * Holds the most recently requested page number; it advances before each load-more request
     * even if that request later fails.
     */
    int page = 1;
    /**
     * The type segment inserted into each request URL; it is replaced when b5, b6 or b7 becomes
     * checked.
     */
    String string = stringDecrypt("", 76);
    /**
     * Holds the rows of the current list; getMoreList appends to it in place so later pages add to
     * the same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, and its size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjFourBinding binding, FragmentActivity context) {
        // Keeps nearly every bound row cached, so scrolling back does not rebind rows.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(this::refreshList);
        binding.srl.setOnLoadMoreListener(this::loadMoreList);
        // The listener fires on both check and uncheck; only a check of b5, b6 or b7 changes
        // string, but every event starts a refresh.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b5 && isChecked) {
                string = stringDecrypt("", 76);
            }
            if (checkedId == R.id.b6 && isChecked) {
                string = stringDecrypt("", 76);
            }
            if (checkedId == R.id.b7 && isChecked) {
                string = stringDecrypt("", 76);
            }

            // Starts the refresh listener at once, which runs refreshList and so reloads from page
            // 1.
            binding.srl.autoRefresh(0);
        });
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh(0);
    }

    private void getList(String type, int page) {
        HttpRequest2 httpRequest2 = new HttpRequest2();
        // The URL is a prefix, the type, a middle part, the page number, a suffix and the current
        // time; for example, type T on page 2 puts T and 2 into the matching slots.
        httpRequest2.url = stringDecrypt("", 76) + type + stringDecrypt("", 76) + page + stringDecrypt("", 76) + System.currentTimeMillis();
        httpRequest2.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                // The refresh header is marked finished before the body is parsed.
                binding.srl.finishRefresh(true);

                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                HashMap<String, Object> map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                // A new adapter on every refresh drops the old rows. The click listener reads the
                // listmap field at tap time and uses the tap position as an index into it.
                BaseAdapter baseAdapter = new XjOneListAdapter(listmap);
                baseAdapter.setOnItemClickListener((view, position, item) -> {
                    Intent intent = new Intent(context, XjDetailedActivity.class);
                    // String.valueOf turns a missing field into the text "null" rather than
                    // throwing.
                    intent.putExtra(decryptString(""), String.valueOf(listmap.get(position).get(decryptString(""))));
                    intent.putExtra(decryptString(""), String.valueOf(listmap.get(position).get(decryptString(""))));
                    startActivity(intent);
                });
                binding.rv.setAdapter(baseAdapter);
            }

            // The key byte (70) and first-byte mask (81) differ from those in getMoreList's
            // callback, so each decryptString only decodes strings made with its own constants.
            public String decryptString(String encrypt) {
                String key = "";
                try {
                    // 十六进制字符串转字节数组
                    int len = encrypt.length();
                    byte[] encryptByte = new byte[len / 2];
                    char[] encrypttrunks = encrypt.toCharArray();
                    for (int i = 0; i < len / 2; i++) {
                        int truct = key.indexOf(encrypttrunks[i << 1]) << 4 | key.indexOf(encrypttrunks[(i << 1) + 1]);
                        encryptByte[i] = (byte) truct;
                    }

                    // 循环解密
                    byte cryptKey = (byte) 70;
                    encryptByte[0] ^= 81;
                    for (int t = 1; t < encryptByte.length; t++) {
                        encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
                    }

                    // 字节数组转字符串输出
                    return new String(encryptByte, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return key;
            }

            @Override
            public void onError(Exception e) {
                // On failure the refresh is ended as failed, and the adapter and rows already
                // shown stay in place.
                binding.srl.finishRefresh(false);
            }
        });
    }

    public void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        getList(string, page);
    }

    private void loadMoreList(RefreshLayout refreshLayout) {
        // After a refresh page is 1, so the first load-more requests page 2.
        page++;
        getMoreList(string, page);
    }

    private void getMoreList(String type, int page) {
        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.url = stringDecrypt("", 76) + type + stringDecrypt("", 76) + page + stringDecrypt("", 76) + System.currentTimeMillis();
        httpRequest2.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                binding.srl.finishLoadMore(true);

                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                HashMap<String, Object> map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());

                map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

                listmap.addAll(listmap1);

                // The range starts at the old size. For example, 20 rows plus 10 new ones give a
                // size of 30, so the call reports 10 rows starting at 20. requireNonNull throws if
                // no refresh has set an adapter yet.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            public String decryptString(String encrypt) {
                String key = "";
                try {
                    // 十六进制字符串转字节数组
                    int len = encrypt.length();
                    byte[] encryptByte = new byte[len / 2];
                    char[] encrypttrunks = encrypt.toCharArray();
                    for (int i = 0; i < len / 2; i++) {
                        int truct = key.indexOf(encrypttrunks[i << 1]) << 4 | key.indexOf(encrypttrunks[(i << 1) + 1]);
                        encryptByte[i] = (byte) truct;
                    }

                    // 循环解密
                    byte cryptKey = (byte) 8;
                    encryptByte[0] ^= 84;
                    for (int t = 1; t < encryptByte.length; t++) {
                        encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
                    }

                    // 字节数组转字符串输出
                    return new String(encryptByte, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return key;
            }

            @Override
            public void onError(Exception e) {
                // A failed load-more only ends the footer as failed; page keeps its increased
                // value.
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Decodes pairs of characters into bytes and then undoes an XOR chain, in the same way as the
     * activity's stringDecrypt. Here the key byte is keyC ^ 0x3a and the first byte is masked with
     * 36; for keyC 76 the key byte is 0x4C ^ 0x3A = 0x76.
     */
    public static String stringDecrypt(String encrypt, int keyC) {
        String key = "";
        try {
            // 十六进制字符串转字节数组
            int len = encrypt.length();
            byte[] encryptByte = new byte[len / 2];
            char[] encrypttrunks = encrypt.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int truct = key.indexOf(encrypttrunks[i << 1]) << 4 | key.indexOf(encrypttrunks[(i << 1) + 1]);
                encryptByte[i] = (byte) truct;
            }

            // 循环解密
            byte cryptKey = (byte) (keyC ^ 0x3a);
            encryptByte[0] ^= 36;
            for (int t = 1; t < encryptByte.length; t++) {
                encryptByte[t] ^= encryptByte[t - 1] ^ cryptKey;
            }

            // 字节数组转字符串输出
            return new String(encryptByte, "");
        } catch (Exception e) {
            // On any exception the trace is printed and the method falls back to returning key.
            e.printStackTrace();
        }

        return key;
    }
}
