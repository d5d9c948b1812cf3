package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogLoadBinding implements ViewBinding {
    @NonNull
    public final CircularProgressIndicator progressCircular;
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    private DialogLoadBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull CircularProgressIndicator circularProgressIndicator) {
        this.rootView = linearLayoutCompat;
        this.progressCircular = circularProgressIndicator;
    }

    @NonNull
    public static DialogLoadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogLoadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout id comes from the app's R class, written out in full because the imported R
        // is the one from androidx.appcompat.
        View inflate = layoutInflater.inflate(com.fenvolin.tools.R.layout.dialog_load, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogLoadBinding bind(@NonNull View view) {
        // The indicator is found by the progress_circular id from the imported androidx.appcompat
        // R class, not from the app's own R class.
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_circular);
        if (circularProgressIndicator != null) {
            return new DialogLoadBinding((LinearLayoutCompat) view, circularProgressIndicator);
        }
        // With only one child there is no running id variable: the exception always names
        // progress_circular.
        throw new NullPointerException(stringDecrypt("", 12).concat(view.getResources().getResourceName(R.id.progress_circular)));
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
            // For key 12 the mask is 12 ^ 63 = 51. The first byte instead is XORed with the
            // constant 59.
            byte mask = (byte) (key ^ 63);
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
