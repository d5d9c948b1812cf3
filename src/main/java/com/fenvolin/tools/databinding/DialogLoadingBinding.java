package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    private DialogLoadingBinding(@NonNull LinearLayoutCompat linearLayoutCompat) {
        this.rootView = linearLayoutCompat;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached; when attachToParent is true, the viewGroup must be
        // non-null for the addView call below.
        View inflate = layoutInflater.inflate(R.layout.dialog_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view) {
        // This is the only check bind makes, because the layout has no child views with ids to
        // resolve.
        if (view != null) {
            // Any root type other than LinearLayoutCompat makes this cast throw a
            // ClassCastException.
            return new DialogLoadingBinding((LinearLayoutCompat) view);
        }
        // The message here has no resource name appended, since there is no child id to report.
        throw new NullPointerException(stringDecrypt("", 55));
    }

    // Decodes a hex string and undoes the chained XOR with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] decoded = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                decoded[index] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
            }
            // For key 55 the mask is 55 ^ 1 = 54.
            byte mask = (byte) (key ^ 1);
            byte current = (byte) (59 ^ decoded[0]);
            decoded[0] = current;
            int index = 1;
            while (index < length) {
                current = (byte) (current ^ decoded[index] ^ mask);
                decoded[index] = current;
                index++;
            }
            return new String(decoded, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
