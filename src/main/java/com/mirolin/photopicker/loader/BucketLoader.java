package com.mirolin.photopicker.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads one row per MediaStore image bucket, with the same columns as the projection. Each row is
 * the first image the provider returns for that bucket, so its _data is a photo of the bucket.
 */
public class BucketLoader extends CursorLoader {
    /**
     * Made here on the main thread (it needs a Looper); it reloads when the images change, as the
     * plain CursorLoader does for the cursor it returns.
     */
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public BucketLoader(Context context, String[] projection) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
    }

    /**
     * Queries all images, then keeps the first row of each bucket_id in a MatrixCursor.
     */
    @Override
    public Cursor loadInBackground() {
        Cursor images = super.loadInBackground();
        if (images == null) {
            return null;
        }
        MatrixCursor buckets = new MatrixCursor(images.getColumnNames());
        try {
            int bucketIndex = images.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
            Set<String> seen = new HashSet<>();
            Object[] row = new Object[images.getColumnCount()];
            while (images.moveToNext()) {
                if (!seen.add(images.getString(bucketIndex))) {
                    continue;
                }
                for (int i = 0; i < row.length; i++) {
                    switch (images.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = images.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = images.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = images.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = images.getBlob(i);
                            break;
                        default:
                            row[i] = null;
                    }
                }
                buckets.addRow(row);
            }
        } finally {
            images.close();
        }
        buckets.setNotificationUri(getContext().getContentResolver(), getUri());
        buckets.registerContentObserver(observer);
        return buckets;
    }
}
