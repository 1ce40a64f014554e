/*
 * Lets the user collect several photos across albums and returns their paths. The base activity
 * shows the album list, and choosing an album swaps in a photo grid that shares this activity's
 * selectedPhotos list. Each pick or unpick comes back through onPhotoSelected, which enforces the
 * limit and refreshes the grid, the horizontal strip of picked photos and the counter. Done packs
 * the paths into the result and finishes.
 */
package com.mirolin.photopicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.adapter.PickedPhotoAdapter;
import com.mirolin.photopicker.fragment.MultiPhotoFragment;
import com.mirolin.photopicker.fragment.OnAlbumSelectedListener;
import com.mirolin.photopicker.fragment.OnPhotoSelectedListener;
import com.mirolin.photopicker.model.BucketItem;
import com.mirolin.photopicker.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiPickerActivity extends PickerBaseActivity implements OnAlbumSelectedListener, OnPhotoSelectedListener {
    private RecyclerView recyclerView;
    private TextView countText;
    private ImageView doneButton;

    private PickedPhotoAdapter adapter;
    private List<PhotoItem> selectedPhotos;

    private MultiPhotoFragment photoFragment;

    /**
     * Shows the count against LibConfig's limit, in red once the limit is reached; with a limit of
     * 3 and 3 picked it reads "Reach the limit 3/3 photos".
     */
    private void updateCountText() {
        if(selectedPhotos.size() >= LibConfig.getInstance().maxPhotos) {
            String text = String.format(Locale.US, "Reach the limit %d/%d photos", selectedPhotos.size(), LibConfig.getInstance().maxPhotos);
            countText.setText(text);
            countText.setTextColor(Color.RED);
        } else {
            String text = String.format(Locale.US, "Selected %d/%d photos", selectedPhotos.size(), LibConfig.getInstance().maxPhotos);
            countText.setText(text);
            countText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_multi_photo_picker;
    }

    @Override
    public void onAlbumSelected(BucketItem bucketItem) {
        long bucketId = bucketItem.bucket_id;
        Bundle bundle = new Bundle();
        bundle.putLong(MultiPhotoFragment.BUCKET_ID, bucketId);
        // Each new grid gets the same list object, so photos picked in earlier albums stay marked;
        // the back stack entry lets Back return to the album list.
        photoFragment = new MultiPhotoFragment();
        photoFragment.setPickedPhotos(selectedPhotos);

        photoFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, photoFragment, "PHOTO_FRAGMENT_TAG").addToBackStack("PHOTO_FRAGMENT_TAG").commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOK) {
            onDone();
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because the base onCreate calls setupViews, which hands
        // this list to the adapter and reads its size for the counter.
        selectedPhotos = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDone() {
        // An empty selection keeps the activity open with a toast instead of returning an empty
        // list.
        if (selectedPhotos.size() == 0) {
            Toast.makeText(this, "Please pick at least one photo", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> resultList = new ArrayList<>();
        for (PhotoItem item : selectedPhotos) {
            resultList.add(item.path);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PhotoPicker.PICKED_PHOTO_MULTIPLE, resultList);
        intent.putExtras(bundle);

        // When this activity is hosted inside a parent activity, the result has to be set on the
        // parent to reach the caller.
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            getParent().setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void onPhotoSelected(PhotoItem item) {
        // isPicked already holds the item's new state here, so true means a pick and false means
        // an unpick.
        if (item.isPicked){
            // At the limit the pick is undone by flipping the flag back and redrawing the grid;
            // with a limit of 10 and 10 picked, an eleventh tap leaves the list unchanged.
            if(selectedPhotos.size() >= LibConfig.getInstance().maxPhotos) {
                item.isPicked = !item.isPicked;
                photoFragment.notifyDataSetChanged();
                updateCountText();
                return;
            }
            selectedPhotos.add(item);
        } else {
            // Removal goes by equals on PhotoItem. The grid is redrawn so that a photo unpicked
            // from the strip also loses its mark there.
            selectedPhotos.remove(item);
            photoFragment.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        updateCountText();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        doneButton = (ImageView) findViewById(R.id.btnOK);
        doneButton.setOnClickListener(this);

        countText = (TextView) findViewById(R.id.txtCount);

        recyclerView = (RecyclerView) findViewById(R.id.rcvPickedList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PickedPhotoAdapter(this, selectedPhotos);
        recyclerView.setAdapter(adapter);

        adapter.setOnPhotoSelectedListener(this);

        updateCountText();
    }
}
