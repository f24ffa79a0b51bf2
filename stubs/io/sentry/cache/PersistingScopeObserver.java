// Stand-in for Sentry's minified PersistingScopeObserver: only the members this project reads.
package io.sentry.cache;

import io.sentry.SentryOptions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class PersistingScopeObserver {
    public static final Charset f = StandardCharsets.UTF_8;
    public final SentryOptions a;

    public PersistingScopeObserver(SentryOptions a) {
        this.a = a;
    }
}
