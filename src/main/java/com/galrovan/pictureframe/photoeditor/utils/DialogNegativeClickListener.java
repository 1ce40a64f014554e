/*
 * Adapts a dialog's negative-button click to DialogUtil.DialogListener.negative.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.DialogInterface;

final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    final DialogUtil.DialogListener listener;

    DialogNegativeClickListener(DialogUtil.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index and the dialog are ignored. The listener is not null-checked, so it
        // must be set.
        listener.negative();
    }
}
