// Stand-in for Sentry's minified NDK scope observer: only the member this project reads.
package io.sentry.android.ndk;

public class d_2 {
    public Object b;
}
