/*
 * Holds a shared CompatCallback whose createFromFontInfo builds a typeface from a font file path.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import compat.CompatCallback;

import common.FontRequestResult;

public final class TypefaceCompatHolder {
    /** Creates the typeface from the first result's font file, or null when it cannot. */
    public static final CompatCallback impl = new CompatCallback() {
        @Override
        public Typeface createFromFontInfo(Context context, FontRequestResult[] fonts, int style) {
            try {
                // Only the first result is used and style is ignored; an empty array, a null Uri
                // or an unreadable file throws a RuntimeException, which becomes null.
                return Typeface.createFromFile(fonts[0].uri.getPath());
            } catch (RuntimeException e) {
                return null;
            }
        }
    };
}
