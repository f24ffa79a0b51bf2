// Stand-in for Sentry's minified pool node: only the members this project calls.
package io.sentry.android.core;

public class x0_2 {
    public x0_2 c;
}
