// Stand-in for Sentry's minified LazyEvaluator: computes its value once.
package io.sentry.util;

import java.util.function.Supplier;

public class LazyEvaluator {
    private final Supplier<?> evaluator;
    private Object value;
    private boolean evaluated;

    public LazyEvaluator(Supplier<?> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized Object a() {
        if (!evaluated) {
            value = evaluator.get();
            evaluated = true;
        }
        return value;
    }
}
