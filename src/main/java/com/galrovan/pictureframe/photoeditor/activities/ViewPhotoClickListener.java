/*
 * Opens activity.photoPath in an app that views images, using an ACTION_VIEW intent with an image
 * MIME type.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

class ViewPhotoClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ViewPhotoClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File image = new File(activity.photoPath);
        // UriUtils.file2Uri builds the URI, and the read grant flag lets the viewer open it when
        // it is a content URI.
        Uri uri = UriUtils.file2Uri(image);

        Intent viewIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(viewIntent);
    }
}
