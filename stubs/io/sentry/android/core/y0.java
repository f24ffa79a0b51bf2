// Stand-in for Sentry's minified pool owner: only the members this project calls.
package io.sentry.android.core;

public class y0 {
    public com.google.firebase.messaging.w_2 h;
}
