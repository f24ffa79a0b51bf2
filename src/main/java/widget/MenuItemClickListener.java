package widget;

/** Listener for clicks on a menu view's items. */
public interface MenuItemClickListener {
}
