// Stand-in for Sentry's minified profiling result: only the value this project uses.
package io.sentry.profiling;

public enum c_2 {
    NOT_RECORDED
}
