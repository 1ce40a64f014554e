package com.mirolin.photopicker.fragment;

import com.mirolin.photopicker.model.BucketItem;

/**
 * Implemented by the host activity to open the chosen album.
 */
public interface OnAlbumSelectedListener {
    void onAlbumSelected(BucketItem bucketItem);
}
