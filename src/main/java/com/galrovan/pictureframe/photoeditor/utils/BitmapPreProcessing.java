/*
 * Produces decorated copies of bitmaps. shadowBitmap draws the original over an outer blur of its
 * own alpha mask, which gives a soft halo around opaque pixels, and then recycles the original.
 * makeBorder pads a bitmap by borderWidth on every side and strokes a border of the given colour
 * in that margin.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public class BitmapPreProcessing {

    @SuppressLint("NewApi")
    public static Bitmap shadowBitmap(Bitmap original) {

        try {
            BlurMaskFilter blurFilter = new BlurMaskFilter(7, BlurMaskFilter.Blur.OUTER);
            Paint shadowPaint = new Paint();
            shadowPaint.setMaskFilter(blurFilter);

            int[] offsetXY = new int[2];

            // extractAlpha returns a mask enlarged by the blur and writes the mask's offset from
            // the original into offsetXY. For example, an offset of (-7, -7) means the original is
            // drawn at (7, 7) below.
            Bitmap shadow = original.extractAlpha(shadowPaint, offsetXY);
            // The mask holds only alpha, so it is copied into a mutable ARGB_8888 bitmap that the
            // canvas can draw colour onto.
            Bitmap dest = shadow.copy(Bitmap.Config.ARGB_8888, true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!dest.isPremultiplied()) {
                    dest.setPremultiplied(true);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!shadow.isPremultiplied()) {
                    shadow.setPremultiplied(true);
                }
            }

            Canvas c = new Canvas(dest);
            c.drawBitmap(original, -offsetXY[0], -offsetXY[1], null);
            // The caller's bitmap is recycled on success, so it must not be used afterwards. If an
            // exception is thrown before this point, the method returns null and the bitmap is
            // left unrecycled.
            original.recycle();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static Bitmap makeBorder(Bitmap bitmap, int borderWidth, int borderColor) {
        // The output grows by 2 * borderWidth in each dimension, so a 100x80 bitmap with
        // borderWidth 5 becomes 110x90.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * borderWidth, bitmap.getHeight() + 2 * borderWidth, bitmap.getConfig());
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image sits borderWidth in from each edge of the output.
        final RectF rectF = new RectF(rect);
        rectF.offset(borderWidth, borderWidth);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawARGB(0,0,0,0);

        canvas.drawRoundRect(rectF, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rectF, paint);

        paint.setXfermode(null);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred half a borderWidth outside the image, so it fills the margin.
        paint.setStrokeWidth(borderWidth);
        rectF.inset(-borderWidth / 2f, -borderWidth / 2f);
        canvas.drawRoundRect(rectF, 0, 0, paint);

        return output;
    }

}
