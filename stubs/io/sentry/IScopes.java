// Stand-in for Sentry's IScopes: only the members this project calls.
package io.sentry;

public class IScopes {
    public final SentryOptions options;
    public int sessionsEnded;

    public IScopes(SentryOptions options) {
        this.options = options;
    }

    /**
     * Only counts the calls here, where Sentry's endSession ends the current session and sends it.
     */
    public void endSession() {
        sessionsEnded++;
    }

    public SentryOptions getOptions() {
        return options;
    }
}
