// Stand-in for Sentry's minified class i: only the member this project calls, keeping its arguments.
package io.sentry.android.core;

import java.util.ArrayList;

public class i {
    public final ArrayList<Boolean> calls = new ArrayList<>();

    public void h(boolean value) {
        calls.add(value);
    }
}
