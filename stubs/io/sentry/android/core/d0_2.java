// Stand-in for Sentry's minified app lifecycle watcher: only the members this project calls.
package io.sentry.android.core;

import io.sentry.IScopes;

public class d0_2 {
    public IScopes g;
    /** Whether sessions are tracked. */
    public boolean h;
}
