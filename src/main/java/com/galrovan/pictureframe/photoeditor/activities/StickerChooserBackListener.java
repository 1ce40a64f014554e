/*
 * Handles the sticker chooser's back button by reporting RESULT_CANCELED and finishing.
 * FrameMakerActivity's onActivityResult acts only on RESULT_OK, so no sticker is added.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.app.Activity;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;

class StickerChooserBackListener implements View.OnClickListener {
    final StickerChooserActivity activity;

    StickerChooserBackListener(StickerChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // When the chooser is embedded in a parent activity, the result is set on the
                // parent, because that is the activity whose result reaches the caller.
                if(activity.getParent() == null)
                    activity.setResult(Activity.RESULT_CANCELED);
                else
                    activity.getParent().setResult(Activity.RESULT_CANCELED);

                activity.finish();
                break;
        }
    }
}
