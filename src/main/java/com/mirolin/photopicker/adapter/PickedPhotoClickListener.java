/*
 * Handles a tap on a picked photo's remove button by toggling the item's isPicked flag, then
 * reporting the item to the adapter's photo-selected listener if one is set.
 */
package com.mirolin.photopicker.adapter;

import android.view.View;

import com.mirolin.photopicker.model.PhotoItem;

final class PickedPhotoClickListener implements View.OnClickListener{
    private PickedPhotoAdapter adapter;
    private PhotoItem item;
    PickedPhotoClickListener(PickedPhotoAdapter adapter, PhotoItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final  void onClick(View v){
        // Flipped before notifying, so the listener sees the new state.
        item.isPicked = !item.isPicked;
        if(adapter.photoSelectedListener != null){
            adapter.photoSelectedListener.onPhotoSelected(item);
        }
    }
}
