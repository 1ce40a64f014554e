/*
 * Loads bitmaps and lists file names from the app's assets through the context's AssetManager.
 * Each method catches the IOException, prints the stack trace and returns null instead of
 * throwing, so callers must check for null.
 */
package com.mirolin.collage.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * The stream is closed by try-with-resources whether or not decoding succeeds; the result is
     * also null when the data is not a decodable image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try (InputStream is = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the entry names under the given asset path, or null if the listing fails.
     */
    public static String[] listFiles(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        String[] fileNames = null;
        try {
            fileNames = assetManager.list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileNames;
    }

    /**
     * Same as the two-argument overload, but passes the options to the decoder, for example to
     * subsample or to read only the bounds.
     */
    public static Bitmap getBitmapFromAsset(Context context, BitmapFactory.Options options, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try (InputStream is = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
