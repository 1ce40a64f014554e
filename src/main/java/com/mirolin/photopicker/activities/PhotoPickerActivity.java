/*
 * Single-photo picker: the album list leads to a photo grid, and the first photo chosen there ends
 * the activity with its path as the result. The done button is hidden because a selection finishes
 * at once.
 */
package com.mirolin.photopicker.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.fragment.OnAlbumSelectedListener;
import com.mirolin.photopicker.fragment.OnPhotoSelectedListener;
import com.mirolin.photopicker.fragment.PhotosFragment;
import com.mirolin.photopicker.model.BucketItem;
import com.mirolin.photopicker.model.PhotoItem;

public class PhotoPickerActivity extends PickerBaseActivity implements OnAlbumSelectedListener, OnPhotoSelectedListener {

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    public void onAlbumSelected(BucketItem bucketItem) {
        // The bucket id in the arguments tells the grid which album to list, and the back stack
        // entry lets Back return to the albums.
        long bucketId = bucketItem.bucket_id;
        Bundle bundle = new Bundle();
        bundle.putLong(PhotosFragment.BUCKET_ID, bucketId);
        Fragment photoFragment = new PhotosFragment();
        photoFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, photoFragment, "PHOTO_FRAGMENT_TAG").addToBackStack("PHOTO_FRAGMENT_TAG").commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onPhotoSelected(PhotoItem photoItem) {
        // A null item, or one with an empty path, finishes with RESULT_CANCELED rather than
        // returning a blank path.
        if (photoItem == null) {
            if (getParent() == null) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                getParent().setResult(Activity.RESULT_CANCELED);
            }
            finish();
            return;
        }

        if (TextUtils.isEmpty(photoItem.path)) {
            if (getParent() == null) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                getParent().setResult(Activity.RESULT_CANCELED);
            }
            finish();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The path goes under PICKED_PHOTO_SINGLE. The result is set on the parent activity when
        // there is one, so that it reaches the caller.
        bundle.putString(PhotoPicker.PICKED_PHOTO_SINGLE, photoItem.path);
        intent.putExtras(bundle);

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            getParent().setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // btnDone is assigned in the base setupViews during super.onCreate, so it can only be
        // hidden after that call.
        btnDone.setVisibility(View.GONE);
    }

    @Override
    protected void onDone() {

    }
}
