/*
 * The menu view calls into this object; as shown, it only stores its owner and ignores mode
 * changes unless a subclass overrides onMenuModeChange.
 */
package bridge;

import menu.MenuModel;

import widget.MenuItemClickListener;

/** The toolbar's callbacks for its menu view; owner is the toolbar. */
public class ToolbarCallbacks implements MenuItemClickListener {
    public final Object owner;

    public ToolbarCallbacks(Object owner) {
        this.owner = owner;
    }

    /** Told when the toolbar's menu changes mode; a toolbar's host overrides it to react. */
    public void onMenuModeChange(MenuModel menu) {
    }
}
