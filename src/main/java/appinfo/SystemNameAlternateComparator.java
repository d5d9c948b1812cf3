package appinfo;

/** System apps by name, Z to A. */
public final class SystemNameAlternateComparator extends UserNameAlternateComparator {
}
