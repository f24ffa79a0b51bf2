package widget;

/** Listener for toolbar items that the toolbar's own menu leaves. */
public interface ToolbarItemListener {
}
