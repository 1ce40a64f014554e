/*
 * Handles the share screen's back and save buttons. Back just finishes the screen, and save shows
 * a toast naming activity.photoPath and then finishes.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.View;
import android.widget.Toast;

import com.galrovan.pictureframe.photoeditor.R;

class ShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                activity.finish();
                break;
            case R.id.btnSave:
                // No file is written here; the toast only reports the path the photo already has.
                String msg = "Photo saved to " + activity.photoPath;
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
        }
    }
}
