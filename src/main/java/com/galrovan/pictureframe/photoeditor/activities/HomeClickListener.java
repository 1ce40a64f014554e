/*
 * Routes HomeActivity button taps. The frames, camera and photo buttons each need storage write
 * permission and show the permission rationale without it, while the credit and rate buttons need
 * none. Frame choosing and photo picking are passed as callbacks to showInterstitialAd instead of
 * being started directly.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.dialog.CreditDialog;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;
import com.mirolin.photopicker.PhotoPicker;

class HomeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFrames:
                // Permission is checked on every tap, not cached, so a grant or revoke made in
                // system settings takes effect on the next tap.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The Intent is built inside the callback, so the frame chooser starts only
                    // when InterstitialFbUtils invokes it.
                    InterstitialFbUtils.getInstance().showInterstitialAd(() -> {
                        Intent intent = new Intent(activity, FrameChooserActivity.class);
                        activity.startActivity(intent);
                    });

                } else {
                    activity.showPermissionRationale();
                }
                break;
            case R.id.btnCamera:
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The camera path skips the interstitial ad and opens the camera straight
                    // away.
                    activity.openCamera();
                } else {
                    activity.showPermissionRationale();
                }
                break;
            case R.id.btnPhoto:
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The picker result returns to HomeActivity under pickerRequestCode, which its
                    // result handling has to match.
                    InterstitialFbUtils.getInstance().showInterstitialAd(() -> PhotoPicker.getInstance().startPhotoPicker(activity, activity.pickerRequestCode));
                } else {
                    activity.showPermissionRationale();
                }
                break;
            case R.id.btnShowCredit:
                // Shown through the platform fragment manager with the tag CREDIT and needs no
                // permission.
                new CreditDialog().show(activity.getFragmentManager(), "CREDIT");
                break;
            case R.id.btnRate:
                try {
                    // First tries the store app through the market scheme for this app's own
                    // package name.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(goToMarket);
                }
        }
    }
}
