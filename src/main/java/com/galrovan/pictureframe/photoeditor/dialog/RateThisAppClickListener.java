/*
 * Handles the three buttons of the rate dialog by writing to its shared preferences and then
 * closing it. Because every path ends with dismiss(), RateThisAppDismissListener also runs after
 * each click.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.utils.PlayStoreUtils;

class RateThisAppClickListener implements View.OnClickListener {

    final RateThisAppDialog dialog;

    RateThisAppClickListener(RateThisAppDialog rateThisAppDialog) {
        dialog = rateThisAppDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rate_now:
                // Rate now stores the same flag value as Never, then opens the store page through
                // PlayStoreUtils.
                dialog.preferences.edit().putString("APP_PREFERENCE_RATE",
                        "APP_PREFERENCE_NEVER").apply();
                PlayStoreUtils.gotoRateApp(dialog.context);
                break;
            case R.id.btn_later:
                // This 0 is then overwritten with RATE_INIT_VALUE by the dismiss listener, which
                // also calls remindLater a second time.
                dialog.preferences.edit().putInt("APP_PREFERENCE_OPEN_TIMES", 0).apply();
                // Like the dismiss listener, this path checks the type before calling remindLater.
                if (dialog.context instanceof RateMeListener) {
                    ((RateMeListener) dialog.context).remindLater();
                }
                break;
            case R.id.btn_never:
                dialog.preferences.edit().putString("APP_PREFERENCE_RATE",
                        "APP_PREFERENCE_NEVER").apply();
                break;
        }
        // Runs for any view id, including ids not handled above.
        dialog.dismiss();
    }
}
