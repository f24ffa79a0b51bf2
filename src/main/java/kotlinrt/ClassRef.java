package kotlinrt;

/** A reference to the class of the values a consumer takes. */
public final class ClassRef {
    public final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }
}
