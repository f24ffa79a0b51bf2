package menu;

/** An item of a menu; running it performs the item's action. */
public interface MenuEntry extends Runnable {
}
