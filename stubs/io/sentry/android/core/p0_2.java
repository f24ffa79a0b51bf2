// Stand-in for Sentry's minified result consumer of q0_2: keeps what it accepts.
package io.sentry.android.core;

import java.util.ArrayList;
import java.util.function.Consumer;

public class p0_2 implements Consumer<Object> {
    public final q0_2 a;
    public final ArrayList<Object> accepted = new ArrayList<>();

    public p0_2(q0_2 a) {
        this.a = a;
    }

    @Override
    public void accept(Object value) {
        accepted.add(value);
    }
}
