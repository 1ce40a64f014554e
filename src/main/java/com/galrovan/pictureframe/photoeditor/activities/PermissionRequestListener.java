package com.galrovan.pictureframe.photoeditor.activities;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestListener implements View.OnClickListener {
    final HomeActivity activity;

    PermissionRequestListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks for storage write permission. The result returns to the activity with request code
        // permissionRequestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
    }
}
