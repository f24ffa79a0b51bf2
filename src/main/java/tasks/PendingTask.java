package tasks;

/** A task whose completion is reported to a CompletionListener. */
public class PendingTask {
}
