/*
 * Serves image rows from an in-memory SQLite table through a content provider registered under the
 * MediaStore authority, so app code that queries media uris reads rows the test put there.
 * register() builds the provider, which runs onCreate and makes the table, so addImage works only
 * on the instance register returns. writePhoto writes the JPEG that a row's _data column points
 * at. A query whose uri ends in a numeric segment is narrowed to that one row. insert, delete and
 * update change nothing.
 */
package com.galrovan.pictureframe.photoeditor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's MediaStore for tests: a provider for the "media" authority that serves image rows
 * (_id, _data, bucket_id, bucket_display_name, _display_name, datetaken) for files the test writes.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Null until onCreate runs; lives only in memory, so rows last as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    /**
     * Robolectric creates the provider, calls onCreate and attaches it to the authority, so
     * resolver queries for media uris reach this class.
     */
    public static TestMediaStore register() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a JPEG of the given size and colour and returns it. */
    public static File writePhoto(File file, int width, int height, int color) throws IOException {
        // Makes folders such as DCIM when they are missing, so the stream below can open the file.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, so a decoded pixel is only near the drawn colour, not
            // equal to it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Adds a row for file in the given bucket and returns its content uri. */
    public Uri addImage(File file, long bucketId, String bucketName, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        values.put("_display_name", file.getName());
        values.put("datetaken", dateTaken);
        // Returns the new _id, or -1 if the insert fails, which would end the uri in -1.
        long id = db.insert("images", null, values);
        // The id becomes the uri's last segment, which query turns back into this row.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, _display_name TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String last = uri.getLastPathSegment();
        // For example ".../images/media/3" gives "3", and the caller's selection is replaced by
        // "_id = ?" with {"3"}; a uri ending in a non-numeric segment keeps the caller's
        // selection.
        if (last != null && last.matches("\\d+")) {
            selection = "_id = ?";
            args = new String[]{last};
        }
        Cursor c = db.query("images", projection, selection, args, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Answers "image/jpeg" for every uri, whatever it names.
     */
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
