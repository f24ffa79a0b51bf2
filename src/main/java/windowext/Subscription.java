/*
 * Keeps the reflected remove method, the window and the listener, so that unsubscribe can later
 * call the remove method on the window with the listener.
 */
package windowext;

import java.lang.reflect.Method;

/** A registered listener; unsubscribe() calls the remove method with it. */
public final class Subscription {
    public final Method removeMethod;
    public final Object window;
    public final Object listener;

    public Subscription(Method removeMethod, Object window, Object listener) {
        this.removeMethod = removeMethod;
        this.window = window;
        this.listener = listener;
    }

    public void unsubscribe() throws ReflectiveOperationException {
        // Reflection failures surface to the caller, and an exception thrown inside the remove
        // method arrives wrapped in InvocationTargetException.
        removeMethod.invoke(window, listener);
    }
}
