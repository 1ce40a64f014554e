/*
 * Builds a display string of the app name followed by the installed version name, for example
 * "<app_name> <versionName>".
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrovan.pictureframe.photoeditor.R;

public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String app = context.getResources().getString(R.string.app_name);
            String version = pInfo.versionName;
            // A single space joins the app label resource and the manifest versionName.
            return app + " " + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Used only when the package manager cannot find this app's own package.
        return "N/A";
    }
}
