// Stand-in for Sentry's minified ANR watchdog: only the members this project calls.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public long j;
    public final AtomicBoolean k = new AtomicBoolean();
}
