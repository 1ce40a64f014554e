package com.mirolin.collage.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.mirolin.collage.widgets.ICollageEditor;
import com.mirolin.collage.widgets.ICollageView;

/**
 * Touch listener of a locked collage item: the item does not move. A tap hides the other items'
 * tools and shows its own, so the item can be unlocked.
 */
public class CollageLockedTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ViewParent parent = view.getParent();
            if (parent instanceof ICollageEditor) {
                ((ICollageEditor) parent).cleanTools();
            }
            if (view instanceof ICollageView) {
                ((ICollageView) view).setToolsVisible(true);
            }
        }
        // Consumes the whole gesture, so it reaches neither the parent nor the views below.
        return true;
    }
}
