/*
 * Sends the saved photo straight to one chosen app. pos picks an entry in
 * activity.shareResolveInfos, and an ACTION_SEND intent with the photo as EXTRA_STREAM is aimed at
 * that entry's activity. The share screen finishes right after starting it.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.adapters.ItemClickListener;

import java.io.File;

class ShareTargetClickListener implements ItemClickListener{

    final ShareActivity activity;

    ShareTargetClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View v, int pos) {
        ActivityInfo activityInfo = activity.shareResolveInfos.get(pos).activityInfo;
        ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File photoFile = new File(activity.photoPath);
        Uri photoUri;

        // From Android N on, sharing a file URI with another app fails, so a content URI from the
        // FileProvider with this authority is used; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            photoUri = FileProvider.getUriForFile(activity, "com.galrovan.pictureframe.photoeditor.provider", photoFile);
        else
            photoUri = Uri.fromFile(photoFile);

        shareIntent.setType("image/*");
        shareIntent.setClassName(activityInfo.packageName, activityInfo.name);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        // setComponent replaces the target set by setClassName with the pair built from
        // applicationInfo's package name.
        shareIntent.setComponent(component);

        activity.startActivity(shareIntent);
        activity.finish();
    }
}
