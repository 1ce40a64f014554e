/*
 * Opens the frame editor for a tapped grid item. It looks up the frame's Id by position in the
 * fragment's filtered list. It then passes a callback to the interstitial ad helper, and that
 * callback starts FrameMakerActivity with the selected photo path and frame Id as extras.
 */
package com.galrovan.pictureframe.photoeditor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.activities.FrameMakerActivity;
import com.galrovan.pictureframe.photoeditor.adapters.ItemClickListener;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;

class FrameItemClickListener implements ItemClickListener {
    final FramesFragment fragment;

    FrameItemClickListener(FramesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View view, final int position) {
        // The Id is read before the ad call, so the callback uses the frame that was at the
        // clicked position.
        final int frameId = fragment.frames.get(position).Id;

        InterstitialFbUtils.getInstance().showInterstitialAd(() -> {
            Intent intent = new Intent(fragment.getActivity(), FrameMakerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SELECTED_PHOTO", fragment.selectedPhoto);
            bundle.putInt("SELECTED_FRAME", frameId);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        });
    }
}
