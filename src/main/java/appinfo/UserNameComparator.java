/*
 * Fetches a Chinese-locale Collator on every call and compares only appName, ignoring every other
 * field.
 */
package appinfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import model.AppInfo;

/** Apps by name, A to Z in Chinese collation (as the app manager's first sort). */
public class UserNameComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        return Collator.getInstance(Locale.CHINA).compare(a.appName, b.appName);
    }
}
