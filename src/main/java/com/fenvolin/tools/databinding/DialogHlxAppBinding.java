package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class DialogHlxAppBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView line;
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final AppCompatTextView subTitle;
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    private DialogHlxAppBinding(@NonNull MaterialCardView materialCardView, @NonNull MaterialCardView line, @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
        this.rootView = materialCardView;
        this.line = line;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static DialogHlxAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogHlxAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout id is fully qualified with the app's own R class, because the imported R here
        // is the one from androidx.media.
        View inflate = layoutInflater.inflate(com.fenvolin.tools.R.layout.dialog_hlx_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogHlxAppBinding bind(@NonNull View view) {
        int id = com.fenvolin.tools.R.id.line;
        MaterialCardView line = (MaterialCardView) ViewBindings.findChildViewById(view, com.fenvolin.tools.R.id.line);
        if (line != null) {
            id = com.fenvolin.tools.R.id.subTitle;
            AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, com.fenvolin.tools.R.id.subTitle);
            if (subTitle != null) {
                // Unlike line and subTitle, title is looked up with the id from the imported
                // androidx.media R class. The view found and the name reported on failure both
                // follow that id.
                id = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // Casting the root to MaterialCardView requires the layout's top element to be
                    // a card. Otherwise this step throws a ClassCastException.
                    return new DialogHlxAppBinding((MaterialCardView) view, line, subTitle, title);
                }
            }
        }
        throw new NullPointerException(stringDecrypt("", 13).concat(view.getResources().getResourceName(id)));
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
            // With the key 13 used above, the mask is 13 ^ 76 = 65. Mask and key are linked only
            // through this one XOR.
            byte mask = (byte) (key ^ 76);
            byte current = (byte) (44 ^ decoded[0]);
            decoded[0] = current;
            int index = 1;
            while (index < length) {
                current = (byte) (current ^ decoded[index] ^ mask);
                decoded[index] = current;
                index++;
            }
            return new String(decoded, "");
        } catch (Exception e) {
            // Any exception raised while decoding is printed and swallowed, and an empty string is
            // returned instead. The message-building call in bind therefore gets a string back
            // rather than a second exception.
            e.printStackTrace();
            return "";
        }
    }
}
