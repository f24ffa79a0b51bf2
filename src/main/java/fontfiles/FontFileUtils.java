/*
 * Reads OpenType font files. mmap maps the file behind a content Uri read-only, and readMetadata
 * walks the mapped table directory to slice out the meta table. readMetadata reads at absolute
 * offsets on a duplicate, so the caller's buffer keeps its position and limit.
 */
package fontfiles;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {
    /** The OpenType tag "meta". */
    private static final int META_TAG = 0x6D657461;

    /** Maps the file behind the Uri read-only, or returns null when it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        // Any failure, including a null descriptor or a Uri the resolver cannot open, returns null
        // instead of throwing.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = stream.getChannel();
            // The mapping stays usable after the try block closes the channel and the descriptor.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finds the "meta" table in the font's table directory: a 12-byte header whose numTables is at
     * offset 4, then 16-byte records of tag, checksum, offset and length.
     */
    public static ByteBuffer readMetadata(MappedByteBuffer buffer) throws IOException {
        // The duplicate shares the bytes but has its own position, limit and order; OpenType
        // values are big-endian.
        ByteBuffer font = buffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        // The table count is an unsigned 16-bit value, hence the mask.
        int numTables = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            if (font.getInt(record) == META_TAG) {
                int offset = font.getInt(record + 8);
                // Example with cmap then meta: meta's record is at 28, its offset is 48 and its
                // length 4, so the limit becomes 52, the position 48, and the slice holds bytes 48
                // to 51.
                font.limit(offset + font.getInt(record + 12)).position(offset);
                return font.slice();
            }
        }
        // Reached when no record has the tag, including when the table count is 0.
        throw new IOException("Cannot read metadata.");
    }
}
