// Stand-in for Sentry's minified class w_2: only the member this project calls, keeping its arguments.
package io.sentry.android.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class w_2 {
    public final ArrayList<List<Object>> calls = new ArrayList<>();

    public void a(Object first, boolean second) {
        calls.add(Arrays.asList(first, second));
    }
}
