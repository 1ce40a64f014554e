package com.galrovan.pictureframe.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * SETTING action of the denied snackbar: opens this app's page in the system settings, where the
 * storage permission can be turned on.
 */
class OpenSettingsSnackbarListener implements View.OnClickListener {
    final HomeActivity activity;

    OpenSettingsSnackbarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
