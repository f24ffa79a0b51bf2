// Stand-in for Sentry's minified rate-limit observer.
package io.sentry.transport;

public interface m_2 {
    void onRateLimitChanged(RateLimiter rateLimiter);
}
