/*
 * Adapts a dialog's positive-button click to DialogUtil.DialogListener.positive.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.DialogInterface;

final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    final DialogUtil.DialogListener listener;

    DialogPositiveClickListener(DialogUtil.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index and the dialog are ignored. The listener is not null-checked, so it
        // must be set.
        listener.positive();
    }
}
