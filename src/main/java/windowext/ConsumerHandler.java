/*
 * Invocation handler behind a dynamic Consumer proxy. accept casts its single argument to the
 * KClass's Java class and passes it to the Kotlin callback. equals, hashCode and toString are
 * answered here, so the proxy can sit in collections.
 */
package windowext;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Behind a Consumer proxy: each accepted value, cast to the consumed class, goes to the callback. */
public final class ConsumerHandler implements InvocationHandler {
    public final KClass type;
    public final Function1 callback;

    public ConsumerHandler(KClass type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // A value of another type throws ClassCastException before the callback sees it;
                // null passes the cast unchanged.
                callback.invoke(JvmClassMappingKt.getJavaClass(type).cast(args[0]));
                return null;
            case "equals":
                // Identity comparison: the proxy equals only itself.
                return proxy == args[0];
            case "hashCode":
                // The handler's identity hash, which agrees with the identity equals above.
                return hashCode();
            case "toString":
                return "ConsumerHandler(" + JvmClassMappingKt.getJavaClass(type).getName() + ")";
            default:
                // Any other interface method is rejected.
                throw new UnsupportedOperationException(method.toString());
        }
    }
}
