/*
 * Click listener for one sticker cell that passes the view and the cell's position to the
 * adapter's OnItemClickListener and does nothing when none is set.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.view.View;

class StickerGridClickListener implements View.OnClickListener {
    final StickerGridAdapter adapter;
    final int position;

    StickerGridClickListener(StickerGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClicked(v, position);
        }
    }
}
