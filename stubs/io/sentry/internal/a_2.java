// Stand-in for Sentry's minified manifest check holder: only the members this project uses.
package io.sentry.internal;

import io.sentry.util.AutoClosableReentrantLock;

public class a_2 {
    public static volatile a_2 c;
    public static final AutoClosableReentrantLock d = new AutoClosableReentrantLock();
    /** Whether the manifests were read. */
    public volatile boolean a;
    public final AutoClosableReentrantLock b = new AutoClosableReentrantLock();
}
