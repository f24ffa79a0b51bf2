/*
 * Wraps the CompatHolder that holds a built content info.
 */
package viewcompat;

/** A built content info, held in its CompatHolder. */
public final class ContentInfoHolder {
    public final CompatHolder compat;

    public ContentInfoHolder(CompatHolder compat) {
        this.compat = compat;
    }
}
