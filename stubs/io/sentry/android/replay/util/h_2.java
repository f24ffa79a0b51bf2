// Stand-in for Sentry's minified named runnable: runs the runnable it was built with.
package io.sentry.android.replay.util;

public class h_2 implements Runnable {
    public final Runnable a;
    public final String b;

    public h_2(Runnable a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.run();
    }
}
