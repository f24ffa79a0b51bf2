// Stand-in for Sentry's ReplayCache: only the member this project calls.
package io.sentry.android.replay;

public class ReplayCache {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
