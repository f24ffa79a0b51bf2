/*
 * Shared base for font callbacks. All three methods do nothing by default, and createFromFontInfo
 * returns null, so each subclass overrides only what it needs, as TypefaceCompatHolder.impl does.
 */
package compat;

import android.content.Context;
import android.graphics.Typeface;

import com.google.firebase.messaging.B_2;

import common.FontRequestResult;

/**
 * Callback of a font load. A loader's callback overrides onLoaded and onFailed; the typeface
 * implementation overrides createFromFontInfo.
 */
public abstract class CompatCallback {
    public Typeface createFromFontInfo(Context context, FontRequestResult[] fonts, int style) {
        return null;
    }

    public void onLoaded(B_2 metadata) {
    }

    public void onFailed(Throwable error) {
    }
}
