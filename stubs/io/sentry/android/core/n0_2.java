// Stand-in for Sentry's minified profiler: only the members this project calls, keeping its arguments.
package io.sentry.android.core;

import io.sentry.util.AutoClosableReentrantLock;

import java.util.ArrayList;

public class n0_2 {
    public final AutoClosableReentrantLock t = new AutoClosableReentrantLock();
    public final ArrayList<Boolean> calls = new ArrayList<>();

    public void i(boolean value) {
        calls.add(value);
    }
}
