/*
 * Forwards a tap on one single-photo cell to the adapter's item listener with its bound position;
 * it does nothing when no listener is set.
 */
package com.mirolin.photopicker.adapter;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener{
    private PhotosAdapter adapter;
    private int position;
    PhotoClickListener(PhotosAdapter adapter, int itemPosition){
        this.adapter = adapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.itemClickListener != null){
            adapter.itemClickListener.onItemClicked(view, this.position);
        }
    }
}
