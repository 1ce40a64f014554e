/*
 * Shows one sticker category as a four-column grid. onCreateView reads the category id from the
 * STICKER_CATEGORY_ID argument. setupStickerGrid searches the app-wide category list for that id,
 * takes that category's sticker list, and binds it to an adapter whose taps go to
 * StickerItemClickListener.
 */
package com.galrovan.pictureframe.photoeditor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.adapters.StickerGridAdapter;
import com.galrovan.pictureframe.photoeditor.model.StickerItem;

import java.util.List;

public class StickerTabFragment extends Fragment {
    public static final String STICKER_CATEGORY_ID = "STICKER_CATEGORY_ID";
    private static int spanCount = 4;
    /**
     * Shared with the click listener. It refers to the category's own list rather than a copy, and
     * it stays null when no category has the id.
     */
    List<StickerItem> stickers;
    private int categoryId;
    private RecyclerView recyclerView;
    private View mView;

    public StickerTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        categoryId = bundle.getInt(STICKER_CATEGORY_ID);
        mView = inflater.inflate(R.layout.fragment_sticker_layout, container, false);
        setupStickerGrid(mView);
        return mView;
    }

    private void setupStickerGrid(View view) {
        for (int i = 0; i < AppConfigs.getInstance().stickers.size(); i++) {
            // The loop does not stop at a match, so if two categories share an id, the last one
            // wins.
            if (AppConfigs.getInstance().stickers.get(i).id == categoryId) {
                stickers = AppConfigs.getInstance().stickers.get(i).stickers;
            }
        }
        recyclerView = view.findViewById(R.id.stickerGrid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity().getBaseContext(), stickers);
        adapter.setItemClickListener(new StickerItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }
}
