/*
 * Shows a selectable list of music rows in card views, each with a name, a content line and a more
 * button. One row at a time can be highlighted: the selected index decides the card color at bind
 * time, and setSelection triggers rebinds of the old and new rows. The more button reports the
 * row's map to an OnMoreClickListener, but the click handler is attached only if a listener was
 * set before the row was bound. Map keys come from this class's stringDecrypt.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ColorResolver;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * -1 means no row is selected, so no position matches it during binding.
     */
    private int selected = -1;
    /**
     * Read at bind time; a listener set after rows are bound reaches them only when they are
     * rebound.
     */
    private OnMoreClickListener onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int i, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicKwBinding kwBinding = (ItemMusicKwBinding) viewBinding;
        // The presence of the first key picks which keys supply the name and content texts.
        if (map.containsKey(stringDecrypt("", 34))) {
            kwBinding.name.setText(String.valueOf(map.get( stringDecrypt(  "",  34))));
            kwBinding.content.setText(String.valueOf(map.get( stringDecrypt(  "",  34))));
        } else {
            kwBinding.name.setText(String.valueOf(map.get( stringDecrypt(  "",  34))));
            kwBinding.content.setText(String.valueOf(map.get( stringDecrypt(  "",  34))));
        }

        // The selected row gets the highlight color pair and every other row gets the pair based
        // on colorBackground. Both cases are set explicitly, so a recycled card never keeps a
        // stale highlight.
        if (selected == i) {
            kwBinding.getRoot().setCardBackgroundColor(ColorResolver.resolveColor(context, 2130903372, 2131035219));
        } else {
            kwBinding.getRoot().setCardBackgroundColor(ColorResolver.resolveColor(context, android.R.attr.colorBackground, 2131034826));
        }

        // The icon card is hidden on every bind, so this layout shows only texts in this list.
        kwBinding.iconCard.setVisibility(View.GONE);
        kwBinding.name.setTextColor(ColorResolver.resolveColor(context, 2130903340, 2131035142));
        kwBinding.content.setTextColor(ColorResolver.resolveColor(context, 2130903340, 2131035142));

        // 更多按钮的点击事件
        if (onMoreClickListener != null) {
            // The click passes the bound map for this row, captured when the row was bound.
            kwBinding.more.setOnClickListener(view -> onMoreClicked(map, i, view));
        }

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemMusicKwBinding.class;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(HashMap data);
    }

    /**
     * Only the map reaches the listener; the index and view are not forwarded.
     */
    public void onMoreClicked(HashMap data, int index, View view) {
        onMoreClickListener.onMoreClick(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        if (selected != index) {
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(index);
        }
    }

    public int getSelection() {
        return selected;
    }

    public static String stringDecrypt(String keyValue, int factor) {
        try {
            // For example, factor 34 gives key 0x22 ^ 0x11 = 0x33. Byte 0 is XORed with 0x48, and
            // each later byte with its decoded predecessor and then with key.
            byte key = (byte) ( factor ^ 0x11 );
            byte[] resultSet = new byte[keyValue.length() / 2];
            String keys = "";
            for (int i = 0; i < resultSet.length; i++) {
                char c = keyValue.toCharArray()[i * 2];
                char c1 = keyValue.toCharArray()[i * 2 + 1];
                resultSet[i] = (byte) ((keys.indexOf(c) << 4) | (keys.indexOf(c1)));
            }
            resultSet[0] ^= 0x48;
            for (int i = 1; i < resultSet.length; i++) {
                resultSet[i] ^= resultSet[i - 1];
                resultSet[i] ^= key;
            }
            // Decodes the bytes with keys as the charset name; any exception prints the stack
            // trace and returns an empty string.
            return new String(resultSet, keys);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
