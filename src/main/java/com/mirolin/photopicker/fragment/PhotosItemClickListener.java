/*
 * Sends a tapped photo to the hosting activity by looking up the photo at the clicked position in
 * the fragment's photos list.
 */
package com.mirolin.photopicker.fragment;

import android.app.Activity;
import android.view.View;

import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.model.PhotoItem;

final class PhotosItemClickListener implements OnItemClickListener {
    private PhotosFragment photosFragment;
    PhotosItemClickListener(PhotosFragment photosFragment) {
        this.photosFragment = photosFragment;
    }

    @Override
    public final void onItemClicked(View v, int position) {
        // The position must be inside the current photos list, or get throws
        // IndexOutOfBoundsException.
        PhotoItem photo = photosFragment.photos.get(position);
        Activity activity = photosFragment.getActivity();
        // If the activity does not implement the listener, or is null, the click is silently
        // ignored.
        if (activity instanceof OnPhotoSelectedListener) {
            OnPhotoSelectedListener listener = (OnPhotoSelectedListener) activity;
            listener.onPhotoSelected(photo);
        }
    }
}
