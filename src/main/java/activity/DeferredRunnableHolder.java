/*
 * A mutable slot for one runnable to be run later; it starts null.
 */
package activity;

/** Holds a runnable that waits to be run once. */
public class DeferredRunnableHolder {
    public Runnable pendingRunnable;
}
