/*
 * Receives Picasso's asynchronous photo loads for FrameMakerLayout. A loaded bitmap is shown in
 * the layout's photo view, if one exists, and is stored in photoBitmap so getPhoto can return it.
 * Failure and prepare callbacks do nothing, so a failed load leaves the current photo in place.
 */
package com.mirolin.collage.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class FrameMakerTarget implements Target {

    /**
     * The layout whose package-private photo fields this target writes.
     */
    final FrameMakerLayout layout;

    FrameMakerTarget(FrameMakerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if(layout.photoView != null){
            layout.photoView.setImageBitmap(bitmap);
        }
        // Stored even when there is no photo view yet, so a view created later through
        // setImageBitmap(Bitmap) sees it as the previous photo.
        layout.photoBitmap = bitmap;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        //Nothing
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        //Nothing
    }
}
