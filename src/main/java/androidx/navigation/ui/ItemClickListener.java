package androidx.navigation.ui;

/** The music screens' callback (u628ufe99u630u646_2) under the name PlayListAllFragment uses. */
public final class ItemClickListener extends u628ufe99u630u646_2 {
    public ItemClickListener(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
