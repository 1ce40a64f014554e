/*
 * Shows photo albums in a fixed two-column grid. onCreateView builds an empty buckets list and a
 * PhotoAlbumsAdapter on the application context. onActivityCreated starts loader 1 with
 * AlbumLoaderCallbacks. readBuckets turns a cursor into one BucketItem per row, caching the column
 * indexes on the fragment. Taps go to PhotoAlbumItemClickListener, which looks up the bucket in
 * the same list.
 */
package com.mirolin.photopicker.fragment;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirolin.photopicker.R;
import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.adapter.PhotoAlbumsAdapter;
import com.mirolin.photopicker.model.BucketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAlbumFragment extends Fragment {
    RecyclerView recyclerView;
    PhotoAlbumsAdapter adapter;
    List<BucketItem> buckets;
    /**
     * Built with the fragment, so it can be handed to the adapter in onCreateView.
     */
    OnItemClickListener itemClickListener = new PhotoAlbumItemClickListener(this);
    /**
     * Static, so every instance queries the same columns and readBuckets can use them without an
     * instance.
     */
    static final String[] columns = {"_id", "bucket_id", "bucket_display_name", "_display_name", "_data"};
    /**
     * Filled on the first non-empty cursor and reused afterwards, which assumes later cursors keep
     * the same column order.
     */
    Map<String, Integer> columnIndexes;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getLoaderManager().initLoader(1, null, new AlbumLoaderCallbacks(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvAlbums);
        // Two columns here, while the photo grids take their count from PHOTO_COLUMNS.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity().getApplicationContext(),2);
        buckets = new ArrayList<>();
        // The adapter is given the application context, which it uses for inflating and for
        // Picasso.
        adapter = new PhotoAlbumsAdapter(this.getActivity().getApplicationContext(), buckets);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * Returns a new list with one entry per row, in cursor order, or an empty list for a null or
     * empty cursor. The cursor is left past its last row and is not closed here.
     */
    static List<BucketItem> readBuckets(PhotoAlbumFragment fragment, Cursor cursor) {
        List<BucketItem> buckets = new ArrayList<>();
        if(cursor != null && cursor.getCount() != 0){
            cursor.moveToFirst();
            // column indexes are resolved on the first load and reused afterwards
            if(fragment.columnIndexes == null){
                fragment.columnIndexes = new HashMap<>();
                final String[] cols = PhotoAlbumFragment.columns;
                for(int i = 0; i < cols.length; i++){
                    String colName = cols[i];
                    fragment.columnIndexes.put(colName, cursor.getColumnIndex(colName));
                }
            }
            while (!cursor.isAfterLast()){
                // Each row becomes its own BucketItem, so the result holds one entry per row
                // returned.
                BucketItem item = new BucketItem();
                item.bucket_id = cursor.getInt(fragment.columnIndexes.get("bucket_id"));
                item.bucket_display_name = cursor.getString(fragment.columnIndexes.get("bucket_display_name"));
                item.display_name = cursor.getString(fragment.columnIndexes.get("_display_name"));
                item.path = cursor.getString(fragment.columnIndexes.get("_data"));
                buckets.add(item);
                cursor.moveToNext();
            }
        }
        return buckets;
    }
}
