// Stand-in for Sentry's NativeScope; the native library is not here, so it counts the calls.
package io.sentry.ndk;

public class NativeScope {
    public static int clears;

    public static void nativeClearAttachments() {
        clears++;
    }
}
