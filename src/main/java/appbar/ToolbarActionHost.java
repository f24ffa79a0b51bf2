/*
 * Holds the window callback that gets the menu items the toolbar does not handle; the callback is
 * fixed at construction.
 */
package appbar;

import android.view.Window;

/** The action bar host; its window callback is asked about menu items the toolbar leaves. */
public final class ToolbarActionHost {
    public final Window.Callback windowCallback;

    public ToolbarActionHost(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
