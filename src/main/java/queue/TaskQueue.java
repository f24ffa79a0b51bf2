package queue;

/** A queue that tasks are handed to. */
public interface TaskQueue {
}
