/*
 * Reads files bundled in the app's assets. It can decode an asset into a Bitmap, with or without
 * decode options, and list the names inside an asset folder. Each method catches IOException,
 * prints it and returns null rather than throwing.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        // try-with-resources closes the asset stream even when decoding fails; decodeStream also
        // returns null for data it cannot decode.
        try (InputStream istr = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String[] listFiles(Context context, String folderName) {
        String[] files;
        try {
            files = context.getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return files;
    }

    public static Bitmap getBitmapFromAsset(Context context, BitmapFactory.Options op, String filePath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;

        try (InputStream istr = assetManager.open(filePath)) {
            // With op.inJustDecodeBounds set, the result is null and only op's out fields are
            // filled.
            bitmap = BitmapFactory.decodeStream(istr, null, op);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
