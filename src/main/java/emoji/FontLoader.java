/*
 * Opens the requested font by Uri and reports to a callback that cleanup can clear. fetchFonts
 * only checks that the content resolver can open a stream for the Uri and closes the stream at
 * once. The callback field is written under lock, so code that reads it under the same lock sees
 * either the callback or null.
 */
package emoji;

import android.content.Context;

import compat.CompatCallback;

import common.FontRequestResult;

import fontconfig.FontRequestHolder;

import java.io.InputStream;

/** Loads the requested font and reports to its callback. */
public final class FontLoader {
    public final Object lock = new Object();
    public CompatCallback callback;
    public final FontRequestHolder fontRequestHolder;
    public final Context context;

    public FontLoader(Context context, FontRequestHolder fontRequestHolder) {
        this.context = context;
        this.fontRequestHolder = fontRequestHolder;
    }

    /** Code 0 and the font's Uri when the font can be opened, code 1 otherwise. */
    public FontRequestResult fetchFonts() {
        try (InputStream stream = context.getContentResolver().openInputStream(fontRequestHolder.uri)) {
            // A null stream is allowed by try-with-resources and gives code 1 with the Uri; a
            // missing file throws and gives code 1 with a null Uri.
            return new FontRequestResult(stream == null ? 1 : 0, fontRequestHolder.uri);
        } catch (Exception e) {
            return new FontRequestResult(1, null);
        }
    }

    /** Drops the callback, so nothing is reported any more. */
    public void cleanup() {
        synchronized (lock) {
            callback = null;
        }
    }
}
