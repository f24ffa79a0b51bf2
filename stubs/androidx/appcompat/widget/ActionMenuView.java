// Stand-in for AppCompat's minified ActionMenuView: only the members this project reads.
package androidx.appcompat.widget;

import menu.MenuCallback;

import widget.MenuItemClickListener;
import widget.OverflowPresenter;

public class ActionMenuView {
    public MenuCallback x;
    public MenuItemClickListener C;
    public OverflowPresenter v;
}
