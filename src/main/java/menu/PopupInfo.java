/*
 * Ties a shown popup to the menu model it displays.
 */
package menu;

/** A menu shown in a popup. */
public final class PopupInfo {
    public final MenuModel menu;

    public PopupInfo(MenuModel menu) {
        this.menu = menu;
    }
}
