/*
 * Shows a two-column grid of the frames in one category. onCreateView reads the category and the
 * selected photo path from the arguments. setupFrameGrid then copies the matching entries of the
 * app-wide frame list into frames and binds them to the grid adapter. FrameItemClickListener reads
 * frames and selectedPhoto from this fragment, so both must be set before any tap.
 */
package com.galrovan.pictureframe.photoeditor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.adapters.GridFrameAdapter;
import com.galrovan.pictureframe.photoeditor.adapters.ItemClickListener;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;

import java.util.ArrayList;
import java.util.List;

public class FramesFragment extends Fragment {
    private final int spanCount = 2;
    /**
     * Package-private so the click listener can map a tapped position to a frame; positions index
     * this filtered list, not the full list.
     */
    List<FrameObject> frames;
    String selectedPhoto;
    private ItemClickListener itemClickListener = new FrameItemClickListener(this);
    private String category;
    private RecyclerView recyclerView;
    private View mView;

    public FramesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments that carry SELECTED_FRAME_CATEGORY and
        // SELECTED_PHOTO, and both are read before the grid is built.
        Bundle bundle = this.getArguments();
        category = bundle.getString("SELECTED_FRAME_CATEGORY");
        selectedPhoto = bundle.getString("SELECTED_PHOTO");
        mView = inflater.inflate(R.layout.fragment_list_frame, container, false);
        setupFrameGrid(mView);
        return mView;
    }

    private void setupFrameGrid(View view) {
        frames = new ArrayList<>();
        List<FrameObject> listFrames = AppData.getInstance().LIST_FRAMES;
        for (int i = 0; i < listFrames.size(); i++) {
            if (listFrames.get(i).category.equals(category)) {
                frames.add(listFrames.get(i));
            }
        }
        recyclerView = view.findViewById(R.id.rvFrameGrid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        GridFrameAdapter gridFrameAdapter = new GridFrameAdapter(getActivity(), frames);
        gridFrameAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(gridFrameAdapter);
    }
}
