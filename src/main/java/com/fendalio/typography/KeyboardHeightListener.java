package com.fendalio.typography;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AddTextController controller;

    KeyboardHeightListener(AddTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        controller.rootLayout.getWindowVisibleDisplayFrame(r);
        // maxVisibleHeight holds the tallest visible frame seen so far, taken as the height with no
        // keyboard.
        if (controller.maxVisibleHeight < r.height()) {
            controller.maxVisibleHeight = r.height();
        }

        // The largest visible height seen so far minus the current one approximates the keyboard height.
        int keypadHeight = controller.maxVisibleHeight - r.height();

        // Keeps the largest keyboard height ever measured.
        if (keypadHeight > controller.keyboardHeight) {
            controller.keyboardHeight = keypadHeight;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // More than 150 px counts as the keyboard showing; for example 1800 max minus 1000
            // visible gives 800.
            if (keypadHeight > 150) {
                controller.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                controller.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
    }
}
