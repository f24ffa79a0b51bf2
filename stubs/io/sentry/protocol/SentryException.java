// Stand-in for Sentry's minified SentryException: only the fields this project sets.
package io.sentry.protocol;

public class SentryException {
    /** Type (class name), value (message), module (package), thread id, stack trace, mechanism. */
    public String c;
    public String d;
    public String e;
    public Long f;
    public t_2 g;
    public k_2 h;
}
