// Stand-in for Sentry's minified node recycler: only the members this project calls.
package io.sentry.android.core;

public class Q_2 {
    /** The head of the free list. */
    public Object c;
}
