/*
 * Each Builder owns one PopupInfo, created with the builder and never replaced.
 */
package popup;

import com.lxj.xpopup.core.PopupInfo;

public class PopupCreator {
    // Holds the settings of the popup about to be shown.
    public static class Builder {
        public final PopupInfo popupInfo = new PopupInfo();
    }
}
