// Stand-in for Sentry's minified observable property: the value, its owner and the change callback.
package io.sentry.android.replay.capture;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<Object> b = new AtomicReference<>();
    public final c_2 c;
    public final Function2 d;

    public b_2(c_2 c, Function2 d) {
        this.c = c;
        this.d = d;
    }
}
