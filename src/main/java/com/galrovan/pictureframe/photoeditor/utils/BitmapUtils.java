/*
 * Loads an image file at reduced size with its EXIF rotation applied. decodeBitmap reads only the
 * bounds first, swaps width and height for 90 and 270 degree images, and picks a power-of-two
 * sample size against the limits. It then decodes the file and rotates the result upright.
 * inSample computes the same sample size from bounds that have already been read.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {
    public static Bitmap decodeBitmap(String filePath, int maxWidth, int maxHeight) throws IOException {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int orientation = getOrientation(filePath);
        int width;
        int height;
        // The limits are checked against the upright size, so a 4000x3000 photo tagged 90 degrees
        // is checked as 3000x4000.
        if (orientation != 90 && orientation != 270) {
            width = options.outWidth;
            height = options.outHeight;
        } else {
            width = options.outHeight;
            height = options.outWidth;
        }
        if (width > maxWidth || height > maxHeight) {
            int halfHeight = (int) ((float) height / 2.0);
            int halfWidth = (int) ((float) width / 2.0);
            int scaleRatio = 1;

            // The ratio doubles until half the size fits. For example, with a height of 4000 and
            // maxHeight 1000, half is 2000: 2000/1 exceeds the limit but 2000/2 does not, so the
            // ratio is 2 and the decode is 2000 pixels high.
            while ((halfHeight / scaleRatio) > maxHeight || (halfWidth / scaleRatio) > maxWidth) {
                scaleRatio *= 2;
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = scaleRatio;
            bitmap = BitmapFactory.decodeFile(filePath, sampleOptions);
        } else {
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        // Only 90, 180 and 270 reach this branch, because getOrientation maps every other tag to
        // 0. The unrotated bitmap is recycled once the rotated copy exists.
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    public static int getOrientation(String filename) throws IOException {
        ExifInterface exif = new ExifInterface(filename);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // Flip and transpose tags, and files with no orientation tag, all map to 0, so they get no
        // rotation.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int inSample(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;

        if (width > maxWidth || height > maxHeight) {
            int halfHeight = (int) ((float) height / 2.0);
            int halfWidth = (int) ((float) width / 2.0);

            while ((halfHeight / inSampleSize) > maxHeight || (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
