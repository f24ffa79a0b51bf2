// Stand-in for Sentry's SentryId: a value, equal by value.
package io.sentry.protocol;

public class SentryId {
    public static final SentryId EMPTY_ID = new SentryId("00000000000000000000000000000000");
    public final String value;

    /**
     * Keeps the string as given, unlike Sentry, which normalizes it and rejects malformed ids.
     */
    public SentryId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SentryId && ((SentryId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
