// Stand-in for Sentry's SentryLevel: only the values this project uses.
package io.sentry;

/**
 * Only WARNING and ERROR exist here, where Sentry's SentryLevel also has DEBUG, INFO and FATAL.
 */
public enum SentryLevel {
    WARNING,
    ERROR
}
