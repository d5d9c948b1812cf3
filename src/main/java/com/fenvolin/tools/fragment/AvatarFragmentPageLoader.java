/*
 * Handles the response to the first-page request made by AvatarFragment.refreshFirstPage. It ends
 * the refresh indicator, clears the fragment's lists through its static accessors, parses the
 * response into one map per item in listmap, and sets a new AvatarAdapter on the RecyclerView.
 * Later load-more pages append to the same listmap and notify that adapter. Its string decoder
 * uses the same pair-to-byte scheme as the fragment's decoders, with its own fixed constants.
 */
package com.fenvolin.tools.fragment;

import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.fenvolin.tools.adapter.AvatarAdapter;
import com.fenvolin.tools.databinding.FragmentAvatarBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class AvatarFragmentPageLoader extends ResultCallback {

    /**
     * Kept so the callback, which runs after the request completes, can reach the fragment's lists
     * and views.
     */
    public final AvatarFragment fragment;
    public final FragmentAvatarBinding binding;

    public AvatarFragmentPageLoader(AvatarFragment fragment, FragmentAvatarBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }

    //*解码混淆字符串
    public static String pageStringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Unlike the fragment's decoders, both the first-byte XOR and the chain mask are 91
            // (0x5b).
            byte mask = (byte) 91;
            byte value = (byte) (0x5b ^ bytes[0]);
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

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        AvatarFragment avatarFragment = this.fragment;
        FragmentAvatarBinding fragmentAvatarBinding = this.binding;
        // Ends the refresh as successful before parsing, so a parse failure still stops the
        // indicator.
        fragmentAvatarBinding.srl.finishRefresh(true);
        try {
            AvatarFragment.getList(avatarFragment).clear();
            // listmap is cleared in place, dropping rows from every earlier page before the first
            // page is parsed again.
            AvatarFragment.getListmap(avatarFragment).clear();
            // Same extraction as load-more: the section between two decoded markers, then the text
            // after a third, split into one chunk per item.
            String substringBetween = CommonUtils.substringBetween(CommonUtils.substringBetween(response, pageStringDecrypt(""), pageStringDecrypt("")), pageStringDecrypt(""), "");
            ArrayList arrayList = new ArrayList<>(Arrays.asList(substringBetween.split(pageStringDecrypt(""))));
            AvatarFragment.setList(avatarFragment, arrayList);
            for (int i = 0; i < AvatarFragment.getList(avatarFragment).size(); i++) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // Builds the same four entries per item as load-more, so appended rows and
                // first-page rows share one layout of keys.
                hashMap.put(pageStringDecrypt(""), pageStringDecrypt("") + CommonUtils.substringBetween((String) AvatarFragment.getList(avatarFragment).get(i), pageStringDecrypt(""), pageStringDecrypt("")));
                hashMap.put(pageStringDecrypt(""), CommonUtils.substringBetween((String) AvatarFragment.getList(avatarFragment).get(i), pageStringDecrypt(""), pageStringDecrypt("")));
                hashMap.put(pageStringDecrypt(""), CommonUtils.substringBetween((String) AvatarFragment.getList(avatarFragment).get(i), pageStringDecrypt(""), pageStringDecrypt("")).trim());
                hashMap.put(pageStringDecrypt(""), pageStringDecrypt("") + CommonUtils.substringBetween((String) AvatarFragment.getList(avatarFragment).get(i), pageStringDecrypt(""), pageStringDecrypt("")));
                AvatarFragment.getListmap(avatarFragment).add(hashMap);
            }
            // A new adapter is created on every refresh, and item clicks are routed through an
            // ItemCallbackDispatcher built with this loader.
            AvatarAdapter avatarAdapter = new AvatarAdapter(AvatarFragment.getListmap(avatarFragment));
            avatarAdapter.setOnItemClickListener(new ItemCallbackDispatcher(22, this));
            TransitionManager.beginDelayedTransition(fragmentAvatarBinding.getRoot(), new AutoTransition());
            // Any exception before this line is only logged, leaving the previously set adapter on
            // the list.
            fragmentAvatarBinding.rv.setAdapter(avatarAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A failed first-page request ends the refresh as failed and leaves the lists and adapter
        // untouched.
        this.binding.srl.finishRefresh(false);
    }
}
