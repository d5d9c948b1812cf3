/*
 * Binds the six named views of the fragment_playlist_detail layout, whose root is a
 * CoordinatorLayout. The inflate methods create the tree and hand it to bind, which looks each
 * view up among the root's descendants in a fixed order and builds the instance only when all are
 * found. At the first missing view it stops and throws a NullPointerException naming that id, with
 * a message prefix from stringDecrypt. Every view field is final and set once in the private
 * constructor, so instances come only from bind.
 */
package com.fenvolin.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.fenvolin.tools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    /**
     * Looked up with the image id constant from com.yalantis.ucrop.R, not the app's own R.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentPlaylistDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull AppCompatImageView image, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ctl = ctl;
        this.image = image;
        this.rv = rv;
        this.srl = srl;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand below when attachToParent is true; a null parent
        // with attachToParent true fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            // This id comes from com.yalantis.ucrop.R rather than com.fenvolin.tools.R, so the
            // layout's image view must carry the id this constant resolves to.
            id = com.yalantis.ucrop.R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast is unchecked; if the layout's root is not a CoordinatorLayout, this
            // throws ClassCastException after all six lookups succeed.
            return new FragmentPlaylistDetailBinding((CoordinatorLayout) rootView, appbar, ctl, image,
                    rv, srl, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in the order appbar, ctl, image, rv, srl, toolbar is
        // reported, even if several are absent.
        throw new NullPointerException(stringDecrypt("",31).concat(missingId));
    }
    public static String stringDecrypt(String cipherData, int key) {
        try {
            // An odd trailing character is ignored; input under two characters leaves length 0, so
            // bCiphertext[0] below throws and the catch returns the fallback.
            int length = cipherData.length() / 2;
            char[] chars = cipherData.toCharArray();
            byte[] bCiphertext = new byte[length];
            // 将密文转换为byte数组
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The lookup string's index of the first character of each pair is shifted into
                // the high nibble and OR-ed with the second character's index.
                int high = "".indexOf(chars[pos]) << 4;
                bCiphertext[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 31, keyByte is 0x1F ^ 0x0C = 0x13. Inputs 0x41, 0x05 become 0x41 ^ 0x6B =
            // 0x2A, then 0x2A ^ 0x05 ^ 0x13 = 0x3C; each byte depends on the one already decoded
            // before it.
            byte keyByte = (byte) (key ^ 0xC);
            byte previous = (byte) (bCiphertext[0] ^ 0x6B);
            bCiphertext[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bCiphertext[i] ^ keyByte);
                bCiphertext[i] = previous;
            }
            return new String(bCiphertext, "");
        } catch (Exception e) {
            // Failures are logged and a fallback string is returned instead of throwing, so bind's
            // own exception is still raised.
            e.printStackTrace();
            return "";
        }
    }
}
