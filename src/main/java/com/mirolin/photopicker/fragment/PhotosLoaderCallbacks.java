/*
 * Loads the photos of one bucket into the photos fragment's shared list and adapter.
 * onCreateLoader builds a bucket-filtered query, and onLoadFinished turns its cursor into photo
 * items. The fragment's photos, adapter, recyclerView and itemClickListener fields are read and
 * written here.
 */
package com.mirolin.photopicker.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.mirolin.photopicker.adapter.PhotosAdapter;
import com.mirolin.photopicker.loader.PhotoLoader;

import java.util.ArrayList;

final class PhotosLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    private PhotosFragment photosFragment;

    PhotosLoaderCallbacks(PhotosFragment photosFragment) {
        this.photosFragment = photosFragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        PhotoLoader loader = new PhotoLoader(photosFragment.getActivity(), photosFragment.columns);
        // The fragment's bucketId is read when the loader is built, so a different bucket needs a
        // new loader for the filter to change.
        loader.setBucketId(photosFragment.bucketId);
        // Newest photos come first because they are sorted by capture time, descending.
        loader.setSortOrder(android.provider.MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        return loader;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;

        // The same list object is emptied and refilled on each load, which keeps the instance
        // given to the adapter on first creation in use.
        if (photosFragment.photos == null) {
            photosFragment.photos = new ArrayList<>();
        } else {
            photosFragment.photos.clear();
        }

        // The adapter and click listener are wired once; later loads only notify it of the new
        // contents.
        if (photosFragment.adapter == null) {
            photosFragment.adapter = new PhotosAdapter(photosFragment.getActivity(), photosFragment.photos);
            photosFragment.adapter.setOnItemClickListener(photosFragment.itemClickListener);
            photosFragment.recyclerView.setAdapter(photosFragment.adapter);
        }

        photosFragment.photos.addAll(PhotosFragment.readPhotos(photosFragment, cursor));
        photosFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }
}
