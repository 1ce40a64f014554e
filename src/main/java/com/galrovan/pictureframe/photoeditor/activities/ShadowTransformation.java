/*
 * Picasso transformation that adds a shadow to each loaded bitmap through BitmapPreProcessing and
 * reports the key given by the caller, which Picasso uses to cache the transformed result.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.graphics.Bitmap;

import com.galrovan.pictureframe.photoeditor.utils.BitmapPreProcessing;
import com.squareup.picasso.Transformation;

class ShadowTransformation implements Transformation {
    final FrameMakerActivity activity;
    final String cacheKey;

    ShadowTransformation(FrameMakerActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return BitmapPreProcessing.shadowBitmap(source);
    }

    @Override
    public String key() {
        // Two transformations with the same key would share one cached result, so each distinct
        // output needs its own key.
        return cacheKey;
    }
}
