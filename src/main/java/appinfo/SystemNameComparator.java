package appinfo;

/** System apps by name, A to Z. */
public final class SystemNameComparator extends UserNameComparator {
}
