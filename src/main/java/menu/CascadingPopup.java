/*
 * Keeps a handler and the list of shown popups, whose last entry is the one on top.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

/** Popup menus shown one beside the other, the last one on top. */
public final class CascadingPopup {
    public final Handler handler;
    public final ArrayList<PopupInfo> showingMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
