/*
 * Casts its target to TaskOwner and runs the owner's work, ignoring tag; TaskExecutor queues these
 * wrappers.
 */
package tasks;

import app.dispatch.TaskOwner;

/** Runs the work of the TaskOwner it was built with. */
public final class TaskWrapper implements Runnable {
    public final int tag;
    public final Object target;

    public TaskWrapper(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run() {
        ((TaskOwner) target).work.run();
    }
}
