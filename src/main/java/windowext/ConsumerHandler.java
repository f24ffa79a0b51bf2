package windowext;

import functions.ValueCallback;

import kotlinrt.ClassRef;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Behind a Consumer proxy: each accepted value, cast to the ClassRef's class, goes to the callback. */
public final class ConsumerHandler implements InvocationHandler {
    public final ClassRef type;
    public final ValueCallback callback;

    public ConsumerHandler(ClassRef type, ValueCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                callback.invoke(type.type.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return hashCode();
            case "toString":
                return "ConsumerHandler(" + type.type.getName() + ")";
            default:
                throw new UnsupportedOperationException(method.toString());
        }
    }
}
