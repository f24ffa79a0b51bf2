// Stand-in for AndroidX's minified FrameMetricsAggregator: only the member this project reads.
package androidx.core.app;

import framemetrics.ActivityWindowListeners;

public class FrameMetricsAggregator {
    public final ActivityWindowListeners a = new ActivityWindowListeners();
}
