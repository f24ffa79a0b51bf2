// Stand-in for Sentry's minified IVersionDetector: only the member this project implements.
package io.sentry;

public interface IVersionDetector {
    boolean j();
}
