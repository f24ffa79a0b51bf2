/*
 * Wraps a platform object for the compat layer and also acts as a toolbar item listener.
 */
package viewcompat;

import widget.ToolbarItemListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Holds a platform object for the compat layer. */
public final class CompatHolder implements ToolbarItemListener {
    public final Object target;

    public CompatHolder(Object target) {
        this.target = target;
    }

    /** The stack trace's frames as a list, innermost call first. */
    public List<StackTraceElement> buildFrames(StackTraceElement[] elements, boolean mainThread) {
        // Copies the frames into a new ArrayList, so the caller can change the list without
        // touching the array.
        return new ArrayList<>(Arrays.asList(elements));
    }
}
