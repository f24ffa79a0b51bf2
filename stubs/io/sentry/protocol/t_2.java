// Stand-in for Sentry's minified stack trace: its frames and snapshot flag.
package io.sentry.protocol;

import java.util.List;

public class t_2 {
    public final List frames;
    public Boolean e;

    public t_2(List frames) {
        this.frames = frames;
    }
}
