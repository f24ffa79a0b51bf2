/*
 * Receives a PendingTask when that task completes.
 */
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
