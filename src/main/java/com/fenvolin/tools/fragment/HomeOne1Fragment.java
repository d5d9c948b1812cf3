/*
 * Shows a fixed three-row list with no network access. Each row is a map holding one pair built
 * with stringDecrypt. The rows go to a HomeOne1Adapter whose clicks are passed to the static
 * handleItemClick. The list is built once in onInitView.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.adapter.HomeOne1Adapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHomeOne1Binding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOne1Fragment extends BaseFragment<FragmentHomeOne1Binding> {

    //Recycler数据的集合
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeOne1Binding binding, FragmentActivity activity) {
        // This cache size is overridden by the 999 set just before the adapter is attached.
        binding.recyclerView.setItemViewCacheSize(9999);
        HashMap<String, Object> map;
        map = new HashMap<>();
        // Key and value both come from stringDecrypt with bot 31, the same as the other two rows.
        map.put(stringDecrypt("",31), stringDecrypt("",31));
        listmap.add(map);
        map = new HashMap<>();
        map.put(stringDecrypt("",31), stringDecrypt("",31));
        listmap.add(map);
        map = new HashMap<>();
        map.put(stringDecrypt("",31), stringDecrypt("",31));
        listmap.add(map);
        BaseAdapter adapter = new HomeOne1Adapter(listmap);
        // The listener passes position before item, so the lambda reorders them to match
        // handleItemClick's parameters.
        adapter.setOnItemClickListener((view, position, item) -> handleItemClick(view, (HashMap) item, position));
        binding.recyclerView.setItemViewCacheSize(999);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void handleItemClick(View view, HashMap map, final int n) {
        // 点击列表项时不做处理
    }

    /**
     * Same pair-to-byte decoding as the other decoders, with the first byte XORed with 17 and the
     * chain token 26^bot. With bot 31 that token is 5; any exception yields an empty string.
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


            byte token=(byte) (26^bot);
            byte pos=(byte) (17^encryptBytes[0]);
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
