/*
 * Single shared entry point that builds an AddTextController inside a host container and relays
 * calls to it. getInstance must come first, since it binds the activity; setup then creates the
 * controller from that activity, the container, and any font directory and listeners stored
 * earlier. Before setup, only the font directory and the two listeners are kept; the other calls
 * do nothing until a controller exists. onDestroy drops the singleton so the next getInstance
 * starts fresh.
 */
package com.fendalio.typography;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Typography {
    private static Typography instance;
    private Activity activity;
    private RelativeLayout container;
    private AddTextController controller;
    private OnTypographyAddedListener addedListener;
    private OnTypographyEditedListener editedListener;
    private String assetFontDirectoryName;

    private Typography() {
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static synchronized Typography getInstance(Activity activity) {
        if (instance == null) {
            instance = new Typography();
        }
        // Runs on every call, so each call registers another layout listener on the activity's
        // content view.
        AndroidBug5497Workaround.assistActivity(activity);
        instance.setActivity(activity);
        return instance;
    }

    public Typography setup(RelativeLayout container) {
        this.container = container;
        // Each setup call makes a new controller, and listeners stored before it existed are
        // handed over here.
        controller = new AddTextController(activity, this.container, assetFontDirectoryName);
        if (addedListener != null) {
            controller.setOnTypographyAddedListener(addedListener);
        }
        if (editedListener != null) {
            controller.setOnTypographyEditedListener(editedListener);
        }
        return this;
    }

    public Typography edit(TypographyItem item) {
        if (controller != null)
            controller.editItem(item);
        return this;
    }

    public void hide() {
        if (controller != null)
            controller.hide();
    }

    public void show() {
        if (controller != null)
            controller.show();
    }

    public boolean onBackPressed() {
        // Passes on the controller's result, or false when there is no controller so the caller
        // handles back itself.
        if (controller != null)
            return controller.hideIfShowing();
        return false;
    }

    public void onDestroy() {
        // Clearing the singleton lets a later getInstance build a new one; setup must have run
        // first, since the controller is used here without a check.
        instance = null;
        activity = null;
        controller.releaseActivity();
        controller = null;
    }

    /**
     * Sets the name of the directory in the assets folder containing
     * your font files.
     */
    public Typography setAssetFontDirectoryName(String assetFontDirectoryName) {
        this.assetFontDirectoryName = assetFontDirectoryName;
        if (controller != null) {
            // With an existing controller the fonts reload now; otherwise the stored name is used
            // when setup builds the controller.
            controller.loadFonts(assetFontDirectoryName);
        }
        return this;
    }

    public Typography setDefaultText(String defaultText) {
        // The text is not stored here, so calling this before setup has no effect.
        if (controller != null) {
            controller.setDefaultText(defaultText);
        }
        return this;
    }

    public Typography setOnTypographyAddedListener(OnTypographyAddedListener addedListener) {
        this.addedListener = addedListener;
        if (controller != null) {
            controller.setOnTypographyAddedListener(this.addedListener);
        }
        return this;
    }

    public Typography setOnTypographyEditedListener(OnTypographyEditedListener editListener) {
        this.editedListener = editListener;
        if (controller != null) {
            controller.setOnTypographyEditedListener(this.editedListener);
        }
        return this;
    }
}
