/*
 * Wraps one release action so that the static run method can invoke it.
 */
package activity;

/** Holds a runnable that releases a resource. */
public final class ResourceHelper {
    public final Runnable action;

    public ResourceHelper(Runnable action) {
        this.action = action;
    }

    /**
     * A null helper or a null action fails here with a NullPointerException.
     */
    public static void run(ResourceHelper helper) {
        helper.action.run();
    }
}
