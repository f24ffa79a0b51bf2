/*
 * Stores an index and a target. run casts the target to Function0 and invokes it, ignoring the
 * index, so a target of any other type fails with ClassCastException.
 */
package common;

import kotlin.jvm.functions.Function0;

/** Runnable that invokes the Function0 it was built with. */
public final class IndexedTask implements Runnable {
    public final int index;
    public final Object target;

    public IndexedTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        ((Function0<?>) target).invoke();
    }
}
