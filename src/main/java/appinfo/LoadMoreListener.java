/*
 * Reverses the size order by swapping the arguments passed to the parent comparison.
 */
package appinfo;

import model.AppInfo;

/** Apps by the size of their APK, largest first. */
public class LoadMoreListener extends RefreshListener {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        return super.compare(b, a);
    }
}
