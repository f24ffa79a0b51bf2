// Stand-in for Sentry's minified Perfetto profiler: only the members this project calls.
package io.sentry.android.core;

import io.sentry.SentryOptions;

import java.util.function.Consumer;

public class q0_2 {
    public final Object e = new Object();
    /** The consumer waiting for the pending result. */
    public Consumer g;
    public SentryOptions.Logger a;
    public io.sentry.android.core.internal.profiling.a_2 i;
}
