// Stand-in for Sentry's minified trace helper: only the member this project calls.
package io.sentry.config;

public class a_2 {
    /** The section name cut to Android's limit of 127 characters. */
    public static String d0(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
