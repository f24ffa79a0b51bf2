/*
 * Lists the activities whose windows carry the one shared FrameListener. They are held weakly, so
 * an entry can read null once its activity is collected.
 */
package framemetrics;

import android.app.Activity;

import frames.FrameListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The activities whose windows carry frameListener. */
public final class ActivityWindowListeners {
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    public final FrameListener frameListener = new FrameListener();
}
