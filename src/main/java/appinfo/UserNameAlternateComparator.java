/*
 * Reverses the name order by swapping the arguments passed to the parent comparison.
 */
package appinfo;

import model.AppInfo;

/** Apps by name, Z to A. */
public class UserNameAlternateComparator extends UserNameComparator {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        return super.compare(b, a);
    }
}
