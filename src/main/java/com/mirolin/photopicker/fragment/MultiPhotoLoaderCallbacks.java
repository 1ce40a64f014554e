/*
 * Loads the images of the fragment's bucket and turns them into the fragment's photos list.
 * onCreateLoader configures a PhotoLoader with the fragment's columns and bucketId, sorted by date
 * taken, newest first. onLoadFinished empties the existing list in place, creates the adapter if
 * there is none, and reads each row by path. It reuses picked items when it finds them, then
 * appends all rows and refreshes the grid. onLoaderReset does nothing.
 */
package com.mirolin.photopicker.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mirolin.photopicker.adapter.MultiPhotosAdapter;
import com.mirolin.photopicker.loader.PhotoLoader;
import com.mirolin.photopicker.model.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MultiPhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    private MultiPhotoFragment fragment;
    MultiPhotoLoaderCallbacks(MultiPhotoFragment multiPhotoFragment)
    {
        this.fragment = multiPhotoFragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final PhotoLoader loader = new PhotoLoader(this.fragment.getActivity(), this.fragment.columns);
        loader.setBucketId(fragment.bucketId);
        loader.setSortOrder(MediaStore.Images.Media.DATE_TAKEN + " DESC");
        return loader;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data){
        // The callbacks use the raw LoaderCallbacks type, so the result arrives as an Object and
        // is cast here.
        final Cursor imgCursor = (Cursor)data;
        if(this.fragment.photos == null){
            this.fragment.photos = new ArrayList<>();
        }
        else{
            // Cleared rather than replaced because the adapter holds this exact list instance.
            this.fragment.photos.clear();
        }
        // Only runs if onCreateView built no adapter; recyclerView must already exist, or this
        // throws.
        if(this.fragment.adapter == null){
            this.fragment.adapter = new MultiPhotosAdapter(fragment.getActivity(), this.fragment.photos);
            this.fragment.adapter.setOnItemClickListener(fragment.itemClickListener);
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        }

        // Rows are gathered separately and appended in one step before the single refresh.
        List<PhotoItem> photos = new ArrayList<>();

        if(imgCursor != null && imgCursor.getCount() != 0){
            imgCursor.moveToFirst();
            final Map<String, Integer> columnsMap = new HashMap<>();
            final String[] cols = this.fragment.columns;
            // Column indexes are looked up once per load, then reused for every row.
            for(int i = 0; i < cols.length; i++){
                String colName = cols[i];
                columnsMap.put(colName, imgCursor.getColumnIndex(colName));
            }
            while (!imgCursor.isAfterLast()){
                final int idx = columnsMap.get(MediaStore.Images.ImageColumns.DATA);
                final String path = imgCursor.getString(idx);
                // reuse the already picked item so its state is kept
                PhotoItem photoItem = this.fragment.findPickedPhoto(path);
                // A new item is built only for paths that are not already picked; its isPicked
                // keeps the PhotoItem default.
                if(photoItem == null){
                    photoItem = new PhotoItem();
                    photoItem.path = path;
                    // Only new items read bucket_id here; reused picked items keep the values they
                    // already hold.
                    photoItem.bucket_id = imgCursor.getLong(columnsMap.get(MediaStore.Images.Media.BUCKET_ID));
                }
                photos.add(photoItem);
                imgCursor.moveToNext();
            }
        }
        this.fragment.photos.addAll(photos);
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }
}
