/*
 * Robolectric shadow of android.media.MediaScannerConnection, whose own shadow only records the
 * paths: scanning a file enters it (path, type from its extension, time, size) into the media
 * store stand-in (MediaStoreProvider) and reports the new uri, or null when no media store is set
 * up, as the system's scanner does when it can't enter a file. Listed in
 * src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            File file = new File(path);
            String name = path.toLowerCase();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, path);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            values.put(MediaStore.Files.FileColumns.SIZE, file.length());
            Uri uri = null;
            try {
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            } catch (RuntimeException e) {
                // no media store
            }
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
