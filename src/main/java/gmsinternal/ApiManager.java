/*
 * Holds the handler that API calls run on and a counter. The static instance starts null, and
 * nothing shown here sets it; callers share it under the static lock.
 */
package gmsinternal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/** Runs the API calls on its handler; instance is the one in use, if any. */
public final class ApiManager {
    public static final Object lock = new Object();
    public static ApiManager instance;
    public final AtomicInteger counter = new AtomicInteger();
    public final Handler handler;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }
}
