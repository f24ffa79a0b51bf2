// Stand-in for Sentry's minified change task: passes the old and new value to the callback.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class a_2 implements Function0<Unit> {
    public final Object previous;
    public final SentryId id;
    public final Function2 callback;
    public final int tag;

    public a_2(Object previous, SentryId id, Function2 callback, int tag) {
        this.previous = previous;
        this.id = id;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public Unit invoke() {
        callback.invoke(previous, id);
        return Unit.INSTANCE;
    }
}
