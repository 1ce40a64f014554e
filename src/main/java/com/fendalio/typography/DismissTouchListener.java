/*
 * Shows the controller's input layout as soon as a finger touches the view.
 */
package com.fendalio.typography;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    private final AddTextController controller;

    DismissTouchListener(AddTextController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controller.showInputLayout();
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
