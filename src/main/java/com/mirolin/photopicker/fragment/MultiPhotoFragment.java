/*
 * Shows the photos of one bucket in a grid where several can be picked. onCreate reads bucketId
 * from the arguments, and onCreateView builds an empty photos list and a MultiPhotosAdapter over
 * it. onActivityCreated then starts a loader whose callbacks refill that same list and refresh the
 * adapter. setPickedPhotos supplies the already-picked items, and findPickedPhoto matches them by
 * path so a reload reuses those objects and keeps their state.
 */
package com.mirolin.photopicker.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.adapter.MultiPhotosAdapter;
import com.mirolin.photopicker.adapter.OnItemClickListener;
import com.mirolin.photopicker.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class MultiPhotoFragment extends Fragment {
    List<PhotoItem> photos;
    RecyclerView recyclerView;
    MultiPhotosAdapter adapter;
    private List<PhotoItem> pickedPhotos;
    long bucketId;
    /**
     * MediaStore image column names; the loader callbacks pass them to the query and map each one
     * to its cursor index.
     */
    final String[] columns = {"_id", "bucket_id", "datetaken", "bucket_display_name", "_display_name", "_data"};
    /**
     * Created once per fragment, so the adapter built in onCreateView and any adapter built later
     * by the loader callbacks share this listener.
     */
    OnItemClickListener itemClickListener = new MultiPhotoItemClickListener(this);

    /**
     * The id only needs to be distinct within this fragment's own LoaderManager.
     */
    private static final int LOADER_ID = 2;
    public static final  String BUCKET_ID = "BUCKET_ID";

    public void notifyDataSetChanged(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getLoaderManager().initLoader(LOADER_ID, null, new MultiPhotoLoaderCallbacks(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, or this throws; a missing key
        // gives bucketId 0.
        this.bucketId = this.getArguments().getLong(BUCKET_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvPhotos);
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity().getApplicationContext(), LibConfig.getInstance().PHOTO_COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        photos = new ArrayList<>();
        adapter = new MultiPhotosAdapter(this.getActivity(),photos);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * The list is held by reference and is only consulted when a load finishes, so set it before
     * loading for the reuse to apply.
     */
    public void setPickedPhotos(List<PhotoItem> pickedPhotos){
        this.pickedPhotos = pickedPhotos;
    }

    /**
     * Linear search by exact path equality that returns the first match. It returns null when no
     * picked list was set or nothing matches; with 3 picked items it makes at most 3 comparisons.
     */
    final PhotoItem findPickedPhoto(String imgPath) {
        if(pickedPhotos == null)
            return null;
        for (int i = 0; i < pickedPhotos.size(); i++){
            PhotoItem photo = pickedPhotos.get(i);
            if(photo.path.equals(imgPath))
                return photo;
        }
        return null;
    }
}
