package com.mirolin.photopicker.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the images of one bucket from MediaStore. The caller sets the sort order.
 */
public class PhotoLoader extends CursorLoader {

    public PhotoLoader(Context context, String[] projection) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
    }

    public void setBucketId(long bucketId) {
        setSelection(MediaStore.Images.ImageColumns.BUCKET_ID + " = ?");
        setSelectionArgs(new String[] {String.valueOf(bucketId)});
    }
}
