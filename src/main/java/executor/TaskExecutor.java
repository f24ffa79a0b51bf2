/*
 * Serial executor. enqueue adds a task and submits a drain to the backing executor only when no
 * drain is running; the drain then runs tasks until the queue is empty.
 */
package executor;

import queue.TaskQueue;

import tasks.TaskWrapper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the queued tasks one at a time, in the order they were queued, on the given executor. */
public final class TaskExecutor implements TaskQueue {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * True from the submit of a drain until that drain finds the queue empty; guarded by this.
     */
    private boolean draining;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void enqueue(TaskWrapper task) {
        tasks.add(task);
        if (!draining) {
            draining = true;
            executor.execute(this::drain);
        }
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (this) {
                // Polling and clearing draining under the same lock as enqueue means that a task
                // added just as the queue empties still starts a new drain.
                next = tasks.poll();
                if (next == null) {
                    draining = false;
                    return;
                }
            }
            // Runs outside the lock, so a task can call enqueue; that call only adds to the deque,
            // since draining is still true.
            next.run();
        }
    }
}
