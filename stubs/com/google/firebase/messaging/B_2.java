// Stand-in for the minified emoji metadata repository: keeps the typeface and the font's meta table.
package com.google.firebase.messaging;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public class B_2 {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public B_2(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
