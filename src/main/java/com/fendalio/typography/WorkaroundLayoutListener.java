/*
 * Calls resizeContent on the workaround after every global layout pass, so the content height
 * follows the visible window frame.
 */
package com.fendalio.typography;

import android.view.ViewTreeObserver;

class WorkaroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AndroidBug5497Workaround workaround;

    WorkaroundLayoutListener(AndroidBug5497Workaround workaround) {
        this.workaround = workaround;
    }

    @Override
    public void onGlobalLayout() {
        workaround.resizeContent();
    }
}
