// Stand-in for Sentry's Breadcrumb: the text it carries.
package io.sentry;

public class Breadcrumb implements Comparable<Breadcrumb> {
    public final String message;

    public Breadcrumb(String message) {
        this.message = message;
    }

    /**
     * Orders by message text, where Sentry's Breadcrumb orders by when each was made.
     */
    @Override
    public int compareTo(Breadcrumb other) {
        return message.compareTo(other.message);
    }
}
