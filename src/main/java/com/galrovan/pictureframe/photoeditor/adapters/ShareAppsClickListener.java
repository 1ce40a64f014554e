/*
 * Click listener for one share row that passes the view and the row's position to the adapter's
 * ItemClickListener and does nothing when none is set.
 */
package com.galrovan.pictureframe.photoeditor.adapters;

import android.view.View;

class ShareAppsClickListener implements View.OnClickListener {
    final ShareAppsAdapter adapter;
    final int position;

    ShareAppsClickListener(ShareAppsAdapter adapter, int position) {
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
