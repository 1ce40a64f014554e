/*
 * Hides the soft keyboard through the controller's activity whenever the view reports an Enter key
 * event.
 */
package com.fendalio.typography;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    private final AddTextController controller;

    EnterKeyListener(AddTextController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            KeyboardUtils.hideKeyboard(controller.activity);
        }
        // The key is not consumed, so the view still handles Enter itself.
        return false;
    }
}
