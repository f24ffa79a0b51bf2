// Stand-in for Sentry's minified modules loader: counts the calls.
package io.sentry.internal.modules;

public class e_2 {
    public int calls;

    public void a() {
        calls++;
    }
}
