/*
 * Wraps the view tree inflated from the dialog_edit_task layout, giving typed access to its
 * LinearLayoutCompat root, a TextInputLayout and a TextInputEditText. Both inflate overloads go
 * through bind, which finds each child by id before the constructor runs, so a finished instance
 * never holds a null view. If a child is missing, bind throws a NullPointerException whose message
 * is the stringDecrypt result followed by that child's resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvolin.tools.R;

public final class DialogEditTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextInputEditText textInputEditText;
    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    private DialogEditTaskBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
        this.rootView = linearLayoutCompat;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
    }

    @NonNull
    public static DialogEditTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogEditTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is always inflated unattached, even when a parent is given; the parent only
        // supplies layout params, and attaching happens by hand below. This way the returned view
        // is the layout's own root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_edit_task, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogEditTaskBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so a failed lookup can name that exact
        // child. The lookups run in a fixed order: the edit text first, then the layout.
        int id = R.id.textInputEditText;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText);
        if (textInputEditText != null) {
            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout);
            if (textInputLayout != null) {
                return new DialogEditTaskBinding((LinearLayoutCompat) view, textInputEditText, textInputLayout);
            }
        }
        // Reached only when a lookup returned null. For example, if the edit text is found but the
        // layout is not, id has already moved on, so the message names textInputLayout.
        throw new NullPointerException(stringDecrypt("", 92).concat(view.getResources().getResourceName(id)));
    }

    // Decodes a hex string and undoes the chained XOR with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] decoded = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string gives the high four bits and the second character's position gives
                // the low four. A string of 2n characters yields n bytes, and an odd trailing
                // character is dropped by the integer division.
                decoded[index] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
            }
            byte mask = (byte) (key ^ 0);
            byte current = (byte) (23 ^ decoded[0]);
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
