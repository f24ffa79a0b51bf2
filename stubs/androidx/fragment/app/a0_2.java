// Stand-in for AndroidX Fragment's minified menu provider: only the members this project calls.
package androidx.fragment.app;

import menu.MenuModel;

import viewcompat.MenuContributor;

import java.util.ArrayList;

public class a0_2 implements MenuContributor {
    public final Host a = new Host();

    public static class Host {
        /** The menus it was told about. */
        public final ArrayList<MenuModel> menus = new ArrayList<>();

        public void t(MenuModel menu) {
            menus.add(menu);
        }
    }
}
