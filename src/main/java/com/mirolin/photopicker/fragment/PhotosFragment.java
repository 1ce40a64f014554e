/*
 * Shows the photos of one bucket in a grid for picking a single photo. onCreate reads bucketId
 * from the arguments. onCreateView sets up the grid with PHOTO_COLUMNS and a PhotosAdapter over an
 * empty list, and onActivityCreated starts loader 2 with PhotosLoaderCallbacks. readPhotos turns a
 * cursor into PhotoItems holding only the bucket id and file path. Taps reach
 * PhotosItemClickListener through the adapter.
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

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.adapter.PhotosAdapter;
import com.mirolin.photopicker.model.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotosFragment extends Fragment {
    List<PhotoItem> photos;
    RecyclerView recyclerView;
    PhotosAdapter adapter;
    long bucketId;
    /**
     * The same MediaStore column set as the multi-select grid; readPhotos reads only bucket_id and
     * _data from it.
     */
    final String[] columns = {"_id", "bucket_id", "datetaken", "bucket_display_name", "_display_name", "_data"};
    /**
     * Created with the fragment, so it exists when onCreateView hands it to the adapter.
     */
    OnItemClickListener itemClickListener = new PhotosItemClickListener(this);

    /**
     * Distinct only within this fragment's own LoaderManager.
     */
    private static final int LOADER_ID = 2;
    public static final  String BUCKET_ID = "BUCKET_ID";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getLoaderManager().initLoader(LOADER_ID, null, new PhotosLoaderCallbacks(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs an arguments bundle, or this throws; without the key, bucketId is 0.
        this.bucketId = this.getArguments().getLong(BUCKET_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvPhotos);
        // Column count comes from the shared LibConfig singleton, so it matches the multi-select
        // grid.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity().getApplicationContext(), LibConfig.getInstance().PHOTO_COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        // The list starts empty and is passed by reference, so filling it and refreshing the
        // adapter updates the grid.
        photos = new ArrayList<>();
        adapter = new PhotosAdapter(this.getActivity(),photos);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Static helper that uses the fragment only to reach its columns. It rebuilds the
     * name-to-index map on every call, unlike the album fragment's cached map. It returns a new
     * list, empty for a null or empty cursor, and does not close the cursor.
     */
    static List<PhotoItem> readPhotos(PhotosFragment fragment, Cursor cursor) {
        List<PhotoItem> photos = new ArrayList<>();
        if(cursor != null && cursor.getCount() != 0){
            cursor.moveToFirst();
            final Map<String, Integer> columnsMap = new HashMap<>();
            final String[] cols = fragment.columns;
            for(int i = 0; i < cols.length; i++){
                String colName = cols[i];
                columnsMap.put(colName, cursor.getColumnIndex(colName));
            }
            while (!cursor.isAfterLast()){
                PhotoItem photoItem = new PhotoItem();
                // Only the bucket id and path are copied; isPicked keeps the PhotoItem default.
                photoItem.bucket_id = cursor.getLong(columnsMap.get("bucket_id"));
                photoItem.path = cursor.getString(columnsMap.get("_data"));
                photos.add(photoItem);
                cursor.moveToNext();
            }
        }
        return photos;
    }
}
