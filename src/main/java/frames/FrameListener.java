/*
 * The frame metrics listener added to watched windows; as shown, it ignores every report and
 * serves as the object that is added and removed.
 */
package frames;

import android.view.FrameMetrics;
import android.view.Window;

/** The listener added to each watched activity's window. */
public final class FrameListener implements Window.OnFrameMetricsAvailableListener {
    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
    }
}
