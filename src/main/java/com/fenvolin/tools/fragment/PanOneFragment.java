/*
 * Shows paged search results for a query string in a list with pull-to-refresh and load-more.
 * Opening the view triggers a refresh, which resets the page to 1, fetches it and replaces the
 * list. Load-more fetches the next page, appends it to the same list and tells the adapter which
 * range was inserted. Both requests build their URL and header from strings decoded by the static
 * helpers, and both read the result list from two nested keys of the JSON reply. Tapping an item
 * opens a web activity with the raw reply and one field of the item.
 */
package com.fenvolin.tools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.activity.PanWebActivity;
import com.fenvolin.tools.adapter.PanOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanOneFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Search query placed in each request URL; kept in the arguments too so it is restored when
     * the fragment is recreated.
     */
    private String string;

    /*
    搜索结果
         */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the last page fetched by loadMore, kept so its size gives the count of newly inserted
     * rows.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * 1-based page number sent with each request; refresh resets it and load-more advances it.
     */
    private int pageIndex = 1;

    /**
     * Needed by the framework to recreate the fragment; the query then comes back from the
     * arguments in onInitView.
     */
    public PanOneFragment() {
    }

    /**
     * Storing the query in the arguments Bundle, not only the field, lets it survive recreation
     * through the no-argument constructor.
     */
    public PanOneFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString("string", string);
        setArguments(args);
    }

    /**
     * Turns each pair of characters into one byte, taking the high nibble from the first
     * character's position in a lookup string and the low nibble from the second. The first byte
     * is XORed with 59. Each later byte is XORed with (key ^ 0x79) and with the previous output
     * byte, so every byte depends on the ones before it. For key 80, for example, the mixing byte
     * is 0x50 ^ 0x79 = 0x29. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int dataSize = data.length() / 2;
            char[] oldData = data.toCharArray();
            byte[] newData = new byte[dataSize];

            for (int i = 0; i < dataSize; i++) {
                int temp = 0;
                temp = "".indexOf(oldData[i * 2]) << 4;
                temp = temp | "".indexOf(oldData[i * 2 + 1]);
                newData[i] = (byte) temp;
            }

            byte oldTemp = (byte) (key ^ 0x79);
            byte newTemp = (byte) (59 ^ newData[0]);
            newData[0] = newTemp;

            for (int i = 1; i < dataSize; i++) {
                newTemp = (byte) (oldTemp ^ newData[i] ^ newTemp);
                newData[i] = newTemp;
            }

            return new String(newData, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // 解码刷新结果中使用的键名
    private static String decodeRefreshKey(String data) {
        try {
            int dataSize = data.length() / 2;
            char[] oldData = data.toCharArray();
            byte[] newData = new byte[dataSize];

            for (int i = 0; i < dataSize; i++) {
                int temp = 0;
                temp = "".indexOf(oldData[i * 2]) << 4;
                temp = temp | "".indexOf(oldData[i * 2 + 1]);
                newData[i] = (byte) temp;
            }

            // Same scheme as stringDecrypt, but with a fixed mixing byte of 89 and a first-byte
            // constant of 4.
            byte oldTemp = (byte) 89;
            byte newTemp = (byte) (4 ^ newData[0]);
            newData[0] = newTemp;

            for (int i = 1; i < dataSize; i++) {
                newTemp = (byte) (oldTemp ^ newData[i] ^ newTemp);
                newData[i] = newTemp;
            }

            return new String(newData, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 解码加载更多结果中使用的键名
    private static String decodeLoadMoreKey(String data) {
        try {
            int dataSize = data.length() / 2;
            char[] oldData = data.toCharArray();
            byte[] newData = new byte[dataSize];

            for (int i = 0; i < dataSize; i++) {
                int temp = 0;
                temp = "".indexOf(oldData[i * 2]) << 4;
                temp = temp | "".indexOf(oldData[i * 2 + 1]);
                newData[i] = (byte) temp;
            }

            // Same scheme again, here with a mixing byte of 65 and a first-byte constant of 0x53.
            byte oldTemp = (byte) 65;
            byte newTemp = (byte) (0x53 ^ newData[0]);
            newData[0] = newTemp;

            for (int i = 1; i < dataSize; i++) {
                newTemp = (byte) (oldTemp ^ newData[i] ^ newTemp);
                newData[i] = newTemp;
            }

            return new String(newData, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        string = requireArguments().getString("string");
        // A large cache keeps row views alive instead of rebinding them as the list scrolls.
        binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(binding.rv, 10);

        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
        // Starts a refresh at once with no delay; this fires the refresh listener registered
        // above, so the first page loads without user action.
        binding.srl.autoRefresh(0);
    }

    /**
     * Static entry point that just forwards to the instance method on the given fragment.
     */
    public static void refreshData(PanOneFragment owner, FragmentPanBinding binding, RefreshLayout refreshLayout) { owner.refreshData(binding, refreshLayout); }

    public void refreshData(FragmentPanBinding binding, RefreshLayout refreshLayout) {
            // Each refresh starts again from the first page, whatever load-more had reached.
            pageIndex = 1;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 35) + string + stringDecrypt("", 35) + pageIndex;
            request.addHeader(stringDecrypt("", 35), WebSettings.getDefaultUserAgent(context));
            request.build().execute(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    // The spinner stops before parsing, so it ends even if the reply cannot be
                    // parsed.
                    binding.getRoot().finishRefresh(true);
                    try {
                        // Values come back as generic Objects, so each nested level is turned back
                        // into JSON and parsed again to reach the inner list. A missing key gives
                        // null and then a NullPointerException, which the catch below handles like
                        // bad JSON.
                        HashMap<String, Object> kds = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String data_1 = new Gson().toJson(kds.get(decodeRefreshKey("")));
                        HashMap<String, Object> data_2 = new Gson().fromJson(data_1, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String data_3 = new Gson().toJson(data_2.get(decodeRefreshKey("")));
                        // Replaces the list rather than adding to it; load-more later appends to
                        // this same list object.
                        listmap = new Gson().fromJson(data_3, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is made on each refresh, built on the list parsed just
                        // above.
                        BaseAdapter adapter = new PanOneAdapter(listmap);
                        adapter.setOnItemClickListener((view, position, item) -> {
                            HashMap<String, Object> map = listmap.get(position);
                            //跳转
                            Intent it_jump = new Intent(getActivity(), PanWebActivity.class);
                            Bundle b = new Bundle();
                            // The full raw reply and one field of the tapped item are passed to
                            // the web activity under decoded keys.
                            b.putString(stringDecrypt("7a72657662626773", 80), s);
                            b.putString(stringDecrypt("6b71735f7b", 80), map.get(stringDecrypt("66747466", 80)).toString());
                            it_jump.putExtras(b);
                            startActivity(it_jump);
                        });
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    binding.getRoot().finishRefresh(false);
                }
            });
    }

    private void loadMore(FragmentPanBinding binding, RefreshLayout refreshLayout) {
            // Advanced before the request; onFailure undoes it so a retry asks for the same page.
            pageIndex++;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 35) + string + stringDecrypt("", 35) + pageIndex;
            request.addHeader(stringDecrypt("", 35), WebSettings.getDefaultUserAgent(context));
            request.build().execute(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    binding.getRoot().finishLoadMore(true);
                    try {
                        HashMap<String, Object> kds = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String data_1 = new Gson().toJson(kds.get(decodeLoadMoreKey("")));
                        HashMap<String, Object> data_2 = new Gson().fromJson(data_1, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String data_3 = new Gson().toJson(data_2.get(decodeLoadMoreKey("")));
                        morelistmap = new Gson().fromJson(data_3, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        //添加数据
                        listmap.addAll(morelistmap);
                        // Inserted range starts at the old size. For example, with 20 rows and a
                        // page of 10, the list grows to 30 and rows 20 to 29 are announced as
                        // inserted.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());

                    } catch (JsonSyntaxException | NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    binding.getRoot().finishLoadMore(false);
                    // Puts the page back to its value from before this attempt, so the page that
                    // failed is requested again next time.
                    pageIndex--;
                }
            });
    }


    /**
     * Replaces the query and starts a refresh, which sets the page back to 1 and rebuilds the list
     * for the new string.
     */
    public void refresh(String s) {
        string = s;
        binding.srl.autoRefresh(0);
    }
}
