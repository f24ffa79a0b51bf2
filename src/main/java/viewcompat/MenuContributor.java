package viewcompat;

/** A provider of menu items. */
public interface MenuContributor {
}
