/*
 * Handles the result of an app update check for HomeActivity. When the reported release passes
 * both version tests, it builds a multi-line message from string resources and shows a confirm
 * dialog. It stores that dialog in the activity's alertDialog so that UpdateDialogListener can
 * dismiss it later. A failed check is only logged.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.blankj.utilcode.util.LogUtils;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.utils.DialogUtil;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

class UpdateCheckListener implements AppUpdaterUtils.UpdateListener {
    final HomeActivity activity;

    UpdateCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Update update, Boolean isUpdateAvailable) {
        // A dialog is considered only when the latest version code is missing or below 35; for
        // example, a reported code of 36 skips it, while 34 or null goes on to the next test.
        if (!(update.getLatestVersionCode() != null && update.getLatestVersionCode() >= 35)) {
            // The dialog is also skipped when the reported version name equals either of these two
            // literals.
            if (!update.getLatestVersion().equals("1.0.35") && !update.getLatestVersion().equals("0.0.0.0")) {
                String title = activity.getString(R.string.update_now);
                String text = activity.getString(R.string.new_version) + " " + update.getLatestVersion()
                        + " " + activity.getString(R.string.is_available_to_download) + "\n"
                        + activity.getString(R.string.update_new_features) + "\n"
                        + activity.getString(R.string.fixes_for_top_crashes) + "\n"
                        + activity.getString(R.string.smaller_bug_fixes_and_performance_improvements);
                String negativeText = activity.getString(R.string.later);
                String btnUpdateText = activity.getString(R.string.update_now);
                // UpdateDialogListener gets this listener so it can reach the activity and the
                // dialog stored there.
                activity.alertDialog = DialogUtil.showConfirmDialog(activity, R.drawable.notification, title, text, false, btnUpdateText, negativeText, new UpdateDialogListener(this));
            }
        }
    }

    @Override
    public void onFailed(AppUpdaterError error) {
        LogUtils.e("AppUpdater Error");
    }
}
