package appinfo;

/** System apps by the size of their APK, largest first. */
public final class SystemSizeAlternateComparator extends LoadMoreListener {
}
