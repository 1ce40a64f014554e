/*
 * Runs whenever the rate dialog closes, for any reason: it resets the stored open counter and
 * notifies the host if it implements RateMeListener.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.DialogInterface;

import com.galrovan.pictureframe.photoeditor.AppConfigs;

class RateThisAppDismissListener implements DialogInterface.OnDismissListener {

    final RateThisAppDialog dialog;

    RateThisAppDismissListener(RateThisAppDialog rateThisAppDialog) {
        this.dialog = rateThisAppDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal resets the counter to RATE_INIT_VALUE.
        this.dialog.preferences.edit().putInt("APP_PREFERENCE_OPEN_TIMES",
                AppConfigs.getInstance().RATE_INIT_VALUE).apply();
        // A host that does not implement RateMeListener still gets the counter reset.
        if (this.dialog.context instanceof RateMeListener) {
            ((RateMeListener) this.dialog.context).remindLater();
        }
    }
}
