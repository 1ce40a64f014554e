/*
 * Touch handler for the ptv view: it starts photo picking if no photo is set yet, then clears the
 * layout's tools.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.MotionEvent;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;

class FrameMakerTouchListener implements View.OnTouchListener {
    final FrameMakerActivity activity;

    FrameMakerTouchListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ptv) {
            if (!activity.hasPhoto) {
                activity.pickPhoto();
            }
            activity.layout.cleanTools();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
