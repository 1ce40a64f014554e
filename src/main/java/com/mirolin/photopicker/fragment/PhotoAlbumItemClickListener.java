/*
 * Reports the tapped album to the host activity when it implements OnAlbumSelectedListener;
 * otherwise the tap has no effect.
 */
package com.mirolin.photopicker.fragment;

import android.app.Activity;
import android.view.View;

import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.model.BucketItem;

final class PhotoAlbumItemClickListener implements OnItemClickListener{
    private PhotoAlbumFragment fragment;
    PhotoAlbumItemClickListener(PhotoAlbumFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(View view, int position) {
        final Activity activity = fragment.getActivity();
        if(activity instanceof OnAlbumSelectedListener)
        {
            // The position indexes the fragment's buckets list, which is the instance the adapter
            // shows, and it is only read after the activity check passes.
            final BucketItem item = fragment.buckets.get(position);
            ((OnAlbumSelectedListener) activity).onAlbumSelected(item);
        }
    }
}
