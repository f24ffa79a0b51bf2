// Stand-in for Sentry's minified mechanism: only the fields this project uses.
package io.sentry.protocol;

public class k_2 {
    /** Type, handled flag, exception id and parent id. */
    public String c;
    public Boolean f;
    public Integer j;
    public Integer k;
}
