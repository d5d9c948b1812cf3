package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvolin.tools.R;

public final class DialogFourButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialButton four;
    @NonNull
    public final MaterialButton one;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton three;
    @NonNull
    public final MaterialButton two;

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogFourButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton four, @NonNull MaterialButton one, @NonNull MaterialButton three, @NonNull MaterialButton two) {
        this.rootView = constraintLayout;
        this.four = four;
        this.one = one;
        this.three = three;
        this.two = two;
    }

    @NonNull
    public static DialogFourButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFourButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_four_button, viewGroup, false);
        if (attachToParent) {
            // Passing true for attachToParent needs a non-null viewGroup; the single-argument
            // inflate passes null with false, so it never reaches this call.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogFourButtonBinding bind(@NonNull View view) {
        // The lookups run four, one, three, two. When several buttons are missing, the exception
        // names the first missing one in this order. For example, with one and two both absent it
        // reports one.
        int id = R.id.four;
        MaterialButton four = (MaterialButton) ViewBindings.findChildViewById(view, R.id.four);
        if (four != null) {
            id = R.id.one;
            MaterialButton one = (MaterialButton) ViewBindings.findChildViewById(view, R.id.one);
            if (one != null) {
                id = R.id.three;
                MaterialButton three = (MaterialButton) ViewBindings.findChildViewById(view, R.id.three);
                if (three != null) {
                    id = R.id.two;
                    MaterialButton two = (MaterialButton) ViewBindings.findChildViewById(view, R.id.two);
                    if (two != null) {
                        // The root is cast to ConstraintLayout, so binding a view whose root is a
                        // different type throws a ClassCastException instead.
                        return new DialogFourButtonBinding((ConstraintLayout) view, four, one, three, two);
                    }
                }
            }
        }
        throw new NullPointerException(stringDecrypt("", 53).concat(view.getResources().getResourceName(id)));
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
            // The mask mixes the caller's key with a constant fixed in this class. For the call
            // above, key 53 gives 53 ^ 35 = 22.
            byte mask = (byte) (key ^ 35);
            byte current = (byte) (46 ^ decoded[0]);
            decoded[0] = current;
            int index = 1;
            while (index < length) {
                // Each output byte is the previous output XORed with the current raw byte and the
                // mask. Every decoded byte therefore depends on all bytes before it, and the first
                // byte alone uses the constant 46 instead of the mask.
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
