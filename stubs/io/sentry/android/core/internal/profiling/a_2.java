// Stand-in for Sentry's minified profiling listener: keeps each result it is told.
package io.sentry.android.core.internal.profiling;

import io.sentry.profiling.c_2;

import java.util.ArrayList;

public class a_2 {
    public final ArrayList<c_2> results = new ArrayList<>();

    public void a(c_2 result) {
        results.add(result);
    }
}
