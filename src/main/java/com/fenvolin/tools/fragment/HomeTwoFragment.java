/*
 * Builds a fixed list of seven rows, each a HashMap of text values and a drawable, and shows them
 * in a vertical RecyclerView through HomeTwoAdapter. stringDecrypt turns each encoded text
 * constant into the keys and values for the rows. onInitView does all the work once the binding is
 * ready. The last row also carries FirstActivity.hideTools, read at the moment the list is built.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.adapter.HomeTwoAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    /**
     * Row data handed to the adapter; it lives as long as the fragment instance, and onInitView
     * only appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String str, int seed) {
        try {
            // Two input characters make one byte, so an odd final character is ignored.
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index * 2;
                // The character at the odd position gives the low four bits and the one before it
                // the high four bits; & 255 keeps the result to one byte.
                bytes[index] = (byte) (("".indexOf(chars[charIndex + 1]) | ("".indexOf(chars[charIndex]) << 4)) & 255);
            }
            // For the seed 101 used in this class, 101 ^ 0x63 gives a key of 6.
            byte key = (byte) (seed ^ 0x63);
            // The first byte has no predecessor, so it is XORed with a fixed value instead of
            // joining the chain.
            byte current = (byte) (bytes[0] ^ 56);
            bytes[0] = current;
            for (int index = 1; index < bytes.length; index++) {
                // Each byte is XORed with the previous decoded byte and the key, so decoding must
                // run front to back; e.g. previous 0x41, input 0x10 and key 6 give 0x57.
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is logged and an empty string returned instead of being thrown to the
            // caller.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle bundle, FragmentHomeTwoBinding binding, FragmentActivity activity) {

        // Each row gets four entries: two text values, a drawable looked up by its resource id,
        // and one more value; rows reach the adapter in the order they are added.
        HashMap<String, Object> map99 = new HashMap<>();
        map99.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map99.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map99.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165551));
        map99.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map99);

        HashMap<String, Object> map0 = new HashMap<>();
        map0.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map0.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map0.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165532));
        map0.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map0);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map1.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map1.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165507));
        map1.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map2.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map2.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165530));
        map2.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map3.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map3.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165547));
        map3.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map3);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map4.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map4.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165480));
        map4.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map4);

        HashMap<String, Object> map5 = new HashMap<>();
        map5.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map5.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map5.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165520));
        map5.put(stringDecrypt("", 101),
                stringDecrypt("", 101));
        listmap.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map6.put(stringDecrypt("", 101), stringDecrypt("", 101));
        map6.put(stringDecrypt("", 101), ContextCompat.getDrawable(context, 2131165512));
        // The fourth value here is FirstActivity.hideTools, so this row holds that field's value
        // as of this call.
        map6.put(stringDecrypt("", 101), FirstActivity.hideTools);
        listmap.add(map6);

        HomeTwoAdapter adapter = new HomeTwoAdapter(binding,listmap);
        // Keeps up to 999 offscreen row views cached instead of recycling them, which covers all
        // seven rows.
        binding.rv.setItemViewCacheSize(999);

        binding.rv.setAdapter(adapter);


        // Vertical and not reversed, so rows appear top to bottom in list order.
        LinearLayoutManager layoutManager25 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(layoutManager25);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
