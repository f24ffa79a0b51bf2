/*
 * Holds the target preferences, the key and the separator together with a deque of pending values,
 * kept in the order they were added.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** Values queued to be stored, joined with the separator, under one key. */
public final class PrefsBatch {
    public final ArrayDeque<String> pendingValues = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public PrefsBatch(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
