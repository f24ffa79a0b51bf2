// Stand-in for Sentry's RateLimiter: only its observers.
package io.sentry.transport;

import java.util.concurrent.CopyOnWriteArrayList;

public class RateLimiter {
    public final CopyOnWriteArrayList<m_2> f = new CopyOnWriteArrayList<>();
}
