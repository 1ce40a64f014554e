/*
 * Static helpers that show or hide the soft keyboard through the system input method service.
 */
package com.fendalio.typography;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Acts only when given an Activity that has a focused view, and clears that focus after hiding
     * so the field no longer holds the caret.
     */
    public static void hideKeyboard(Context context) {
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                activity.getCurrentFocus().clearFocus();
            }
        }
    }

    public static void showKeyboard(Context context, View targetView) {
        if (context == null) return;
        if (targetView != null) {
            targetView.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED with toggleSoftInput flips the keyboard's state, so calling this while
            // the keyboard is already up can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * With a view, hides using that view's window token whether or not it has focus; without one,
     * falls back to the focus-based version above.
     */
    public static void hideKeyboard(Context context, View view) {
        if(context == null){
            return;
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            hideKeyboard(context);
        }
    }
}
