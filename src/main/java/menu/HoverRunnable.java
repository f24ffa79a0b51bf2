/*
 * Built with an owner, the next popup, an entry and its menu. run only performs the entry, so the
 * other three fields are kept but not read by run.
 */
package menu;

import app.signin.ComponentDelegate;

/** Runs when the pointer has stayed on an entry: performs the hovered entry's action. */
public final class HoverRunnable implements Runnable {
    public final ComponentDelegate owner;
    public final PopupInfo next;
    public final MenuEntry entry;
    public final MenuModel menu;

    public HoverRunnable(ComponentDelegate owner, PopupInfo next, MenuEntry entry, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.entry = entry;
        this.menu = menu;
    }

    @Override
    public void run() {
        entry.run();
    }
}
