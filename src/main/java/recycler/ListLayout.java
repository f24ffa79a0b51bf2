/*
 * A ViewGroup that records its laid-out height, bottom minus top, on each layout pass and places
 * no children.
 */
package recycler;

import android.content.Context;
import android.view.ViewGroup;

/** A list's layout; height is its height as last laid out. */
public class ListLayout extends ViewGroup {
    public int height;

    public ListLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        height = bottom - top;
    }
}
