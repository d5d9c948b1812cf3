/*
 * Adds no behaviour: every call goes to MusicListCallback, with kind, first and second passed on
 * unchanged.
 */
package androidx.navigation.ui;

/** The music screens' callback (MusicListCallback) under the name PlayListAllFragment uses. */
public final class ItemClickListener extends MusicListCallback {
    public ItemClickListener(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
