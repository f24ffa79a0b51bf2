// Stand-in for Sentry's minified exception wrapper: the mechanism, the wrapped throwable, its thread and handled flag.
package io.sentry.exception;

import io.sentry.protocol.k_2;

public class a_2 extends RuntimeException {
    public final k_2 c;
    public final Throwable d;
    public final Thread e;
    public final boolean f;

    public a_2(k_2 c, Throwable d, Thread e, boolean f) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
