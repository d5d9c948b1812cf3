/*
 * Binds the fragment_sniff_image layout, a CoordinatorLayout root containing one list. The inflate
 * methods create the tree and call bind, which looks the list up among the root's descendants and
 * returns an instance holding root and list. A missing list makes bind throw a
 * NullPointerException ending with that id's resource name, after a prefix produced by
 * stringDecrypt.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvolin.tools.R;

public final class FragmentSniffImageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rv;

    private FragmentSniffImageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; the addView call below attaches it only when asked,
        // and a null parent there throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_sniff_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSniffImageBinding bind(@NonNull View rootView) {
        // Assigned before the lookup so a failure can report which id was missing.
        int id;
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a CoordinatorLayout throws
            // ClassCastException here.
            return new FragmentSniffImageBinding((CoordinatorLayout) rootView, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",85).concat(missingId));
    }
    public static String stringDecrypt(String cipherData, int key) {
        try {
            // Every two characters yield one byte, so an odd trailing character is lost; under two
            // characters, bCiphertext[0] is out of range and the catch returns the fallback.
            int length = cipherData.length() / 2;
            char[] chars = cipherData.toCharArray();
            byte[] bCiphertext = new byte[length];
            // 将密文转换为byte数组
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The two nibbles of each byte come from the lookup-string indices of the pair's
                // characters, high then low.
                int high = "".indexOf(chars[pos]) << 4;
                bCiphertext[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 85, keyByte is 0x55 ^ 0x38 = 0x6D. Inputs 0x41, 0x05 decode as 0x41 ^ 0x7D
            // = 0x3C, then 0x3C ^ 0x05 ^ 0x6D = 0x54, so order matters.
            byte keyByte = (byte) (key ^ 0x38);
            byte previous = (byte) (bCiphertext[0] ^ 0x7D);
            bCiphertext[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bCiphertext[i] ^ keyByte);
                bCiphertext[i] = previous;
            }
            return new String(bCiphertext, "");
        } catch (Exception e) {
            // Any exception is logged and the fallback string returned instead of propagating.
            e.printStackTrace();
            return "";
        }
    }
}
