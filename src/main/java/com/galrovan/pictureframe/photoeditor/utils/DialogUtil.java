/*
 * Builds and shows a confirm dialog on an Activity through three overloads. The shortest uses the
 * launcher icon and a non-cancelable dialog, and the middle one adds the system yes and cancel
 * labels. The full overload configures the builder, wraps the listener in the positive and
 * negative button listeners, and returns the shown AlertDialog.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.galrovan.pictureframe.photoeditor.R;

public class DialogUtil {


    /**
     * A callback pair for a confirm dialog that is handed to both button listeners.
     */
    public interface DialogListener {

        void positive();

        void negative();
    }

    public static AlertDialog showConfirmDialog(final Activity activity, final String title, final String message,
                                                final DialogListener listener) {
        return showConfirmDialog(activity, R.mipmap.ic_launcher, title, message, false,
                listener);
    }

    public static AlertDialog showConfirmDialog(final Activity activity, final int iconID, final String title,
                                                final String message, final boolean setCancelable, final DialogListener listener) {
        return showConfirmDialog(activity, iconID, title, message, setCancelable,
                activity.getResources().getString(android.R.string.yes),
                activity.getResources().getString(android.R.string.cancel), listener);
    }

    public static AlertDialog showConfirmDialog(final Activity activity, final int iconID, final String title,
                                                final String message, final boolean setCancelable, final String positive, final String negative,
                                                final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(title);
        builder.setMessage(message);

        // Setting Icon to Dialog
        builder.setIcon(iconID);
        // When setCancelable is false, the back key and outside taps do not close the dialog, so
        // the user has to press a button.
        builder.setCancelable(setCancelable);

        // Setting Positive Button
        builder.setPositiveButton(positive, new DialogPositiveClickListener(listener));

        // Setting Negative Button
        builder.setNegativeButton(negative, new DialogNegativeClickListener(listener));

        // Showing Alert Message
        return builder.show();
    }


}
