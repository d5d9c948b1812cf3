/*
 * Binds a new-song item card, exposing its icon card, image, count button and name text as typed
 * fields next to the card root. Callers use inflate to create and bind in one step, or bind on an
 * existing tree. bind searches for each child in a fixed order and builds the binding only when
 * every one is present. Otherwise it throws, joining a stringDecrypt result with the missing id's
 * resource name.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemNewsongBinding implements ViewBinding {
    /**
     * Holds the same view as cardview, since bind casts the one root for both.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardview;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final MaterialButton listencnt;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Only bind constructs this, and only after every lookup returned a view.
     */
    private ItemNewsongBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
        @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
        @NonNull MaterialButton listencnt, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.iconCard = iconCard;
        this.image = image;
        this.listencnt = listencnt;
        this.name = name;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so no container supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The view is inflated unattached so the parent's layout params are still used, then added
        // only when requested; a null parent with true fails at addView.
        View root = inflater.inflate(2131427640, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsongBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view; id then names that view.
        int id;
        missingId: {
            // The cast fails with ClassCastException if the root view is not a MaterialCardView.
            MaterialCardView cardview = (MaterialCardView) rootView;

            // Lookups run iconCard, image, listencnt, name; the first one missing is the one
            // reported.
            id = 2131231077;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131231180;
            MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
            if (listencnt == null) {
                break missingId;
            }

            id = 2131231291;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new ItemNewsongBinding((MaterialCardView) rootView, cardview, iconCard, image, listencnt, name);
        }
        // getResourceName expands the id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 84).concat(missingId));
    }
    /**
     * Reads enStr in two-character steps, mapping each character to a nibble by its place in an
     * alphabet string. It then reverses a chained XOR and builds a String with a named charset.
     * Exceptions are printed, and the fallback literal comes back.
     */
    public static String stringDecrypt(String enStr, int offset) {
        try {
            byte[] result = null;
            if (enStr != null) {
                // A trailing unpaired character is ignored; 5 characters produce 2 bytes.
                int length = enStr.length() / 2;
                char[] charArray = enStr.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int charPos = i * 2;
                    bytes[i] = (byte) ((byte) "".indexOf(charArray[charPos + 1]) | (("".indexOf(charArray[charPos]) << 4)));
                }
                // The caller's offset 84 gives key = 84 ^ 116 = 32.
                byte key = (byte) (offset ^ 't');
                // Only the first byte is undone with this constant; later bytes also mix in key
                // and the previous result.
                byte deYihuo = (byte) (bytes[0] ^ 11);
                bytes[0] = deYihuo;
                for (int j = 1; j < length; j++) {
                    deYihuo = (byte) (deYihuo ^ bytes[j] ^ key);
                    bytes[j] = deYihuo;
                }
                result = bytes;
            }
            // A null result here, from a null enStr, throws inside the try and is caught below.
            return new String(result,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
