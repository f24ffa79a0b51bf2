// Stand-in for Sentry's minified Sentry: only the member this project calls, keeping its argument.
package io.sentry;

import java.io.File;

public class Sentry {
    public static File lastFile;

    public static void f(File file) {
        lastFile = file;
    }
}
