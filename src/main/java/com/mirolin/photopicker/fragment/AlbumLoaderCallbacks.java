/*
 * Fills the album fragment's shared bucket list and its adapter from a bucket cursor.
 * LoaderManager calls onCreateLoader to build the query and later onLoadFinished with its cursor.
 * The fragment's buckets, adapter, recyclerView and itemClickListener fields are read and written
 * here.
 */
package com.mirolin.photopicker.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.mirolin.photopicker.adapter.PhotoAlbumsAdapter;
import com.mirolin.photopicker.loader.BucketLoader;

import java.util.ArrayList;

final class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    private PhotoAlbumFragment albumFragment;

    AlbumLoaderCallbacks(PhotoAlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The columns come from a static field on the fragment, so every album query projects the
        // same columns.
        return new BucketLoader(albumFragment.getActivity(), PhotoAlbumFragment.columns);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // The list is cleared in place on reloads rather than replaced, so the list object handed
        // to the adapter when it was created stays the one that is refilled.
        if (albumFragment.buckets == null) {
            albumFragment.buckets = new ArrayList<>();
        } else {
            albumFragment.buckets.clear();
        }

        // The adapter is created and attached only on the first finished load; later loads only
        // refill the list and notify.
        if (albumFragment.adapter == null) {
            albumFragment.adapter = new PhotoAlbumsAdapter(albumFragment.getActivity(), albumFragment.buckets);
            albumFragment.adapter.setOnItemClickListener(albumFragment.itemClickListener);
            albumFragment.recyclerView.setAdapter(albumFragment.adapter);
        }

        albumFragment.buckets.addAll(PhotoAlbumFragment.readBuckets(albumFragment, cursor));
        albumFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }
}
