package com.fendalio.typography;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every touch, so views beneath never receive it.
        return true;
    }
}
