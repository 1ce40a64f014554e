/*
 * Returns a tapped sticker to the caller. It puts the sticker's image path under
 * StickerChooserActivity.STICKER_PATH in a result intent, sets RESULT_OK on the host activity, or
 * on that activity's parent when it has one, and finishes the host activity.
 */
package com.galrovan.pictureframe.photoeditor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.activities.StickerChooserActivity;
import com.mirolin.photopicker.adapter.OnItemClickListener;

class StickerItemClickListener implements OnItemClickListener {
    final StickerTabFragment fragment;

    StickerItemClickListener(StickerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(View view, int position) {
        // The position indexes the fragment's stickers list, which is the same list the grid
        // adapter was given.
        String path = fragment.stickers.get(position).image;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(StickerChooserActivity.STICKER_PATH, path);
        intent.putExtras(bundle);
        Activity activity = fragment.getActivity();
        if (activity.getParent() == null)
            activity.setResult(Activity.RESULT_OK, intent);
        else {
            activity.getParent().setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
