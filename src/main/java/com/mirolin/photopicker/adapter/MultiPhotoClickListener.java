/*
 * Forwards a tap on one multi-select photo cell to the adapter's item listener. It passes the
 * position that was captured when the cell was bound, and drops the tap if no listener is set.
 */
package com.mirolin.photopicker.adapter;

import android.view.View;

final class MultiPhotoClickListener implements View.OnClickListener{
    private MultiPhotosAdapter adapter;
    private int position;

    MultiPhotoClickListener(MultiPhotosAdapter adapter, int itemPosition)
    {
        this.adapter = adapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View v){
        if(adapter.itemClickListener != null){
            adapter.itemClickListener.onItemClicked(v, this.position);
        }
    }
}
