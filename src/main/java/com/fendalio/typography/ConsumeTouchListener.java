/*
 * Swallows every touch on the view it is attached to, so no touch passes through to the views
 * beneath it.
 */
package com.fendalio.typography;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    private final AddTextController controller;

    ConsumeTouchListener(AddTextController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
