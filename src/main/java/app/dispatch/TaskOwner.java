/*
 * Pairs a piece of work with the queue it belongs to; TaskWrapper later casts its target to this
 * class and runs the work.
 */
package app.dispatch;

import queue.TaskQueue;

/** Owns a piece of work and the queue it runs on. */
public final class TaskOwner {
    public final TaskQueue taskQueue;
    public final Runnable work;

    public TaskOwner(TaskQueue taskQueue, Runnable work) {
        this.taskQueue = taskQueue;
        this.work = work;
    }
}
