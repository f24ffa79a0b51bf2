// Stand-in for Sentry's minified AutoClosableReentrantLock: a() locks, close() unlocks.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public class AutoClosableReentrantLock extends ReentrantLock implements AutoCloseable {
    public void a() {
        lock();
    }

    @Override
    public void close() {
        unlock();
    }
}
