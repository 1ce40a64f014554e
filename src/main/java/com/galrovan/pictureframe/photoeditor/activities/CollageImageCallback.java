/*
 * Picasso load callback: once the image has loaded into the collage view, it hides that view's
 * edit button and adds the view to FrameMakerActivity's layout; a failed load adds nothing.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.mirolin.collage.widgets.CollageImageView;
import com.squareup.picasso.Callback;

class CollageImageCallback implements Callback {
    final FrameMakerActivity activity;
    final CollageImageView collageView;

    CollageImageCallback(FrameMakerActivity activity, CollageImageView collageImageView) {
        this.activity = activity;
        this.collageView = collageImageView;
    }

    @Override
    public void onSuccess() {
        collageView.setEditButtonVisible(false);
        activity.layout.addCollage(collageView);
    }

    @Override
    public void onError() {

    }
}
