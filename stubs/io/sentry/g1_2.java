// Stand-in for Sentry's minified integration and package registry: only the members this project calls.
package io.sentry;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class g1_2 {
    private static final g1_2 instance = new g1_2();
    /** Package name to version. */
    public final LinkedHashMap<String, String> packages = new LinkedHashMap<>();
    public final LinkedHashSet<String> integrations = new LinkedHashSet<>();

    public static g1_2 d() {
        return instance;
    }

    public synchronized void b(String name, String version) {
        packages.put(name, version);
    }

    public synchronized void a(String integration) {
        integrations.add(integration);
    }

    /** True, with an error logged, when the Sentry packages are not all of one version. */
    public synchronized boolean c(SentryOptions.Logger logger) {
        LinkedHashMap<String, String> sentryPackages = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            if (entry.getKey().startsWith("maven:io.sentry:")) {
                sentryPackages.put(entry.getKey(), entry.getValue());
            }
        }
        if (new LinkedHashSet<>(sentryPackages.values()).size() <= 1) {
            return false;
        }
        logger.j(SentryLevel.ERROR, "The Sentry packages have mixed versions: " + sentryPackages);
        return true;
    }
}
