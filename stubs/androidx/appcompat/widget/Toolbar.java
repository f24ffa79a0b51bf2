// Stand-in for AppCompat's minified Toolbar: only the members this project reads.
package androidx.appcompat.widget;

import android.view.MenuItem;

import bridge.ToolbarCallbacks;

import viewcompat.MenuContributor;

import widget.ToolbarItemListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public ActionMenuView c;
    public final MenuHost I = new MenuHost();
    public ToolbarItemListener K;
    public ToolbarCallbacks Q;

    public static class MenuHost {
        public final CopyOnWriteArrayList<MenuContributor> providers = new CopyOnWriteArrayList<>();
        /** What dispatchItemSelected answers; set by the caller. */
        public boolean handles;
        public final ArrayList<MenuItem> dispatched = new ArrayList<>();

        public boolean dispatchItemSelected(MenuItem item) {
            dispatched.add(item);
            return handles;
        }
    }
}
