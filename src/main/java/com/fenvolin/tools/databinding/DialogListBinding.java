package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvolin.tools.R;

public final class DialogListBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView artistGo;
    @NonNull
    public final ConstraintLayout artistTitleLayout;
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * checked as non-null.
     */
    private DialogListBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MaterialCardView materialCardView, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayoutCompat;
        this.artistGo = materialCardView;
        this.artistTitleLayout = constraintLayout;
        this.rv = recyclerView;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching it; the optional parent only provides layout
        // params here.
        View inflate = layoutInflater.inflate(R.layout.dialog_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View view) {
        // id moves forward just before each lookup. On failure it still points at the child that
        // was not found, which is the name the exception reports.
        int id = R.id.artistGo;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.artistGo);
        if (materialCardView != null) {
            id = R.id.artistTitleLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.artistTitleLayout);
            if (constraintLayout != null) {
                id = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                if (recyclerView != null) {
                    // The root is cast to LinearLayoutCompat, so the dialog_list layout must have
                    // that as its top element.
                    return new DialogListBinding((LinearLayoutCompat) view, materialCardView, constraintLayout, recyclerView);
                }
            }
        }
        throw new NullPointerException(stringDecrypt("", 124).concat(view.getResources().getResourceName(id)));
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
            // For key 124 the mask is 124 ^ 123 = 7. A different key changes every byte after the
            // first, but not the first, which uses only the constant 38.
            byte mask = (byte) (key ^ 123);
            byte current = (byte) (38 ^ decoded[0]);
            decoded[0] = current;
            int index = 1;
            while (index < length) {
                // The loop starts at index 1 because the first byte was already handled on its own
                // above.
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
