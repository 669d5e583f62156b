/*
 * Serves file reads only. openFile maps a content uri to a file in the external storage folder
 * named after app_name and returns a read-only descriptor. query, insert, update and delete do
 * nothing, and getType gives null.
 */
package dil.heart.hd.gif.Utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import cb.background.hd.photos.wallpapers.R;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app a share goes to read the image: content://(package).images/(name) opens that name
 * in the app's download folder, read-only.
 */
public class ImageProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Reports a successful start; nothing needs setting up, because each open resolves the
        // folder again.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Example: a uri path of /sub/p05.png opens p05.png directly in this folder. A missing
        // file makes open throw FileNotFoundException back to the reader.
        File dir = new File(Environment.getExternalStorageDirectory(), getContext().getString(R.string.app_name));
        // Only the path's last name counts, so the file stays inside the folder.
        return ParcelFileDescriptor.open(new File(dir, new File(uri.getPath()).getName()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
