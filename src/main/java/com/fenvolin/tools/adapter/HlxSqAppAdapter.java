/*
 * Binds entries, each a string-keyed map, to cards that show a name and a formatted date. The date
 * comes from a map value that is read as a number of milliseconds since the epoch and formatted
 * with a decoded pattern. Each row has its own view type because the type equals the position.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicKwBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {


    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    // Decodes a hex-encoded string using a rolling XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        // Two characters make one byte, high nibble first, and an odd final character is dropped.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The first byte uses the fixed constant, and every later byte chains off the previous
            // decoded byte and this mask.
            byte mask = (byte) (key ^ 0x19);
            byte previous = (byte) (bytes[0] ^ 0x3c);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Because the type equals the position, a row's view is never reused for another position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicKwBinding itemBinding = (ItemMusicKwBinding) viewBinding;
        itemBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("",93))));
        // The value is parsed as a double and rounded, so a value of "1500.4" becomes 1500 ms. A
        // missing key gives "null", and parseDouble then throws NumberFormatException.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(hashMap.get(stringDecrypt("",93))))));
        // A new SimpleDateFormat is built on each bind, using the default locale and time zone.
        DateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("",93));
        itemBinding.content.setText(simpleDateFormat.format(date));
    }

    /**
     * The returned class must match the cast in onBindView.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemMusicKwBinding.class;
    }
}
