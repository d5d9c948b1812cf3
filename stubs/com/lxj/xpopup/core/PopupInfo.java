// A small stand-in for XPopup's PopupInfo (XPopup library), written from this app's calls: how a
// popup is shown.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Side a drawer opens from: none is the left edge; the app only gives its own Right constant. */
    public Object popupPosition;
    /** FALSE keeps the status bar / the navigation bar hidden while the popup shows (full-screen player). */
    public Boolean hasStatusBar = true;
    public Boolean hasNavigationBar = true;
}
