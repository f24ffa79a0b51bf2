// Stand-in for Sentry's minified replay capture strategy: only the members this project calls.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import io.sentry.android.replay.ReplayCache;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    /** The delegated properties; v[3] is the current replay id, kept in n. */
    public static final KProperty[] v = {
            property("cache"), property("currentSegment"), property("options"), property("currentReplayId")};
    public ReplayCache i_2;
    public final AtomicLong l = new AtomicLong();
    public b_2 n;
    public SentryOptions a_3;
    public ExecutorService e;
    public final ArrayList<Object> calls = new ArrayList<>();

    private static KProperty property(String name) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(c_2.class, name,
                "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()Ljava/lang/Object;", 0));
    }

    public void k(Object value) {
        calls.add(value);
    }
}
