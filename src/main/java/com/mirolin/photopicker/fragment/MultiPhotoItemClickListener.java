/*
 * Toggles the tapped photo's isPicked flag and refreshes the grid so its icon changes. It then
 * reports the item to the host activity if that activity implements OnPhotoSelectedListener.
 */
package com.mirolin.photopicker.fragment;

import android.app.Activity;
import android.view.View;

import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.model.PhotoItem;

final class MultiPhotoItemClickListener implements OnItemClickListener {
    private MultiPhotoFragment fragment;

    MultiPhotoItemClickListener(MultiPhotoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(View view, int position) {
        // The position indexes the fragment's photos list, which is the same instance the adapter
        // displays.
        final PhotoItem item = this.fragment.photos.get(position);
        item.isPicked = !item.isPicked;
        // A full refresh is used so the toggled cell is rebound with its new icon.
        this.fragment.adapter.notifyDataSetChanged();
        final Activity activity = fragment.getActivity();
        if(activity instanceof OnPhotoSelectedListener){
            ((OnPhotoSelectedListener)activity).onPhotoSelected(item);
        }
    }
}
