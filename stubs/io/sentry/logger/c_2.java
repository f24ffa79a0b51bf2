// Stand-in for Sentry's minified logs processor: only the members this project calls.
package io.sentry.logger;

import io.sentry.SentryOptions;

import java.util.ArrayList;

public class c_2 {
    public SentryOptions d;
    public final Batch g = new Batch();

    public static class Batch {
        /** The timeout of each flush. */
        public final ArrayList<Long> flushes = new ArrayList<>();

        public void a(long timeoutMillis) {
            flushes.add(timeoutMillis);
        }
    }
}
