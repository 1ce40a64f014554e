/*
 * Picasso target that passes a loaded frame bitmap to FrameMakerActivity's layout through
 * setFrame; a failed load and the placeholder stage do nothing, so the layout's current frame is
 * left untouched.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class FrameBitmapTarget implements Target {
    final FrameMakerActivity activity;

    FrameBitmapTarget(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.layout.setFrame(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
