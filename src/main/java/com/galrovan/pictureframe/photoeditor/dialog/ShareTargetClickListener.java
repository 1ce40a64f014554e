/*
 * Sends the adapter's image to one chosen share target. It builds an ACTION_SEND intent with the
 * file as a file URI stream, addresses it to the target activity, starts it from the adapter's
 * context, and dismisses the share dialog.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareTargetClickListener implements View.OnClickListener {
    final ShareIntentsListAdapter adapter;
    final ActivityInfo activityInfo;
    final ComponentName componentName;

    ShareTargetClickListener(ShareIntentsListAdapter adapter, ActivityInfo activityInfo, ComponentName componentName) {
        this.adapter = adapter;
        this.activityInfo = activityInfo;
        this.componentName = componentName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(adapter.imagePath);

        intent.setType("image/*");
        intent.setClassName(activityInfo.packageName, activityInfo.name);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // setComponent replaces the class set by setClassName, so componentName is what selects
        // the receiving activity.
        intent.setComponent(componentName);
        adapter.context.startActivity(intent);
        adapter.dialog.dismiss();
    }
}
