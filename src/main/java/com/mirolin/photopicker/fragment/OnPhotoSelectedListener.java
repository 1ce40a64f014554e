package com.mirolin.photopicker.fragment;

import com.mirolin.photopicker.model.PhotoItem;

/**
 * Implemented by the host activity to receive a tapped photo. In multi mode isPicked already
 * holds the new state.
 */
public interface OnPhotoSelectedListener {
    void onPhotoSelected(PhotoItem item);
}
