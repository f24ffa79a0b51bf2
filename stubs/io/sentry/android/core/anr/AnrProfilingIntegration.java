// Stand-in for Sentry's minified AnrProfilingIntegration: only the member this project sets.
package io.sentry.android.core.anr;

public class AnrProfilingIntegration {
    public long g;
}
