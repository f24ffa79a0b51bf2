/*
 * An immutable code and Uri pair; FontLoader.fetchFonts builds it, with a null Uri when opening
 * the font threw.
 */
package common;

import android.net.Uri;

/** Result of a font request: code 0 and the font's Uri on success, a nonzero code otherwise. */
public final class FontRequestResult {
    public final int resultCode;
    public final Uri uri;

    public FontRequestResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
