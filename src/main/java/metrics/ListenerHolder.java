/*
 * The FrameMetricsAggregator is built through LazyEvaluator, when it is first requested.
 */
package metrics;

import androidx.core.app.FrameMetricsAggregator;

import io.sentry.util.LazyEvaluator;

public final class ListenerHolder {
    public final LazyEvaluator aggregatorEvaluator = new LazyEvaluator(FrameMetricsAggregator::new);
}
