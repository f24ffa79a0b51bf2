// Stand-in for Sentry's minified SystemEventsBreadcrumbsIntegration: only the members this project calls.
package io.sentry.android.core;

import java.util.ArrayList;

public class SystemEventsBreadcrumbsIntegration {
    public Object e;
    public final ArrayList<Object> calls = new ArrayList<>();

    public void p(Object value) {
        calls.add(value);
    }
}
