// Stand-in for AndroidX's minified lifecycle event: only the values this project uses.
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
