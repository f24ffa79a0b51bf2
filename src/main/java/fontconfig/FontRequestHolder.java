/*
 * Holds the Uri of the font that FontLoader opens.
 */
package fontconfig;

import android.net.Uri;

/** The font to request: its Uri. */
public final class FontRequestHolder {
    public final Uri uri;

    public FontRequestHolder(Uri uri) {
        this.uri = uri;
    }
}
