/*
 * Holds one fixed log tag; no logging happens here.
 */
package gmsinternal;

/** A logger for one tag. */
public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }
}
