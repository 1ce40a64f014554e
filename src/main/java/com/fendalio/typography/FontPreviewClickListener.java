/*
 * Forwards a click on a font cell, with the position fixed at bind time, to the adapter's item
 * click listener.
 */
package com.fendalio.typography;

import android.view.View;

class FontPreviewClickListener implements View.OnClickListener {

    private final FontPreviewAdapter adapter;
    private final int position;

    FontPreviewClickListener(FontPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding is still reached.
        if(adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, position);
        }
    }
}
