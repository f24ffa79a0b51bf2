// Stand-in for Sentry's minified queue-file converter: only the members this project implements.
package io.sentry.cache.tape;

import java.io.IOException;
import java.io.OutputStream;

public interface f_2 {
    void b(Comparable value, OutputStream outputStream) throws IOException;

    Object f(byte[] bytes);
}
