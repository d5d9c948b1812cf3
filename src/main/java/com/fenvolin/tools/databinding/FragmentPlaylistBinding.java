/*
 * Binds the views of the fragment_playlist layout to typed fields. Either inflate method builds
 * the view tree and passes its root to bind. bind finds the list by id, takes the root itself as
 * the refresh layout, and returns an instance holding both, so getRoot() and srl are the same
 * object. If the list is absent, bind throws a NullPointerException whose message ends with the
 * missing id's resource name, with a prefix produced by stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentPlaylistBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters; attaching happens
        // separately below, and attachToParent true with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that was not found.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it is cast rather than searched for,
            // because findChildViewById only looks below the root; a root of another type throws
            // ClassCastException.
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

            return new FragmentPlaylistBinding((SmartRefreshLayout) rootView, rv, srl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",124).concat(missingId));
    }
    public static String stringDecrypt(String cipherData, int key) {
        try {
            // Two characters make one byte, so an odd trailing character is dropped; under two
            // characters the length is 0 and the later access to bCiphertext[0] throws, which the
            // catch turns into the fallback.
            int length = cipherData.length() / 2;
            char[] chars = cipherData.toCharArray();
            byte[] bCiphertext = new byte[length];
            // 将密文转换为byte数组
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The position of each character in the lookup string gives a nibble: the first of
                // the pair supplies the high four bits and the second the low four.
                int high = "".indexOf(chars[pos]) << 4;
                bCiphertext[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte keyByte = (byte) (key ^ 0x77);
            // Each output byte is the previous output XOR the input byte XOR keyByte, so bytes
            // must be handled in order. With key 124, keyByte is 0x7C ^ 0x77 = 0x0B; inputs 0x41,
            // 0x05 give 0x41 ^ 0x20 = 0x61, then 0x61 ^ 0x05 ^ 0x0B = 0x6F.
            byte previous = (byte) (bCiphertext[0] ^ 0x20);
            bCiphertext[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bCiphertext[i] ^ keyByte);
                bCiphertext[i] = previous;
            }
            return new String(bCiphertext, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
