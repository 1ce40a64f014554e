package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands new files to the media scanner, so gallery apps list them.
 */
public class MediaScanUtils {
    public static void scanAndAddFiles(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
