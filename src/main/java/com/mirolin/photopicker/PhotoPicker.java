/*
 * Fluent entry point that writes options into the shared LibConfig, then launches the matching
 * picker activity for a result. Callers chain the setters before startPhotoPicker. setMaxPhotos
 * checks the current mode and setMode resets the limit, so setMode has to come first. The picker
 * activities read the ad config and the removal flag back when they build their banner.
 */
package com.mirolin.photopicker;

import android.app.Activity;
import android.content.Intent;

import com.mirolin.photopicker.activities.MultiPickerActivity;
import com.mirolin.photopicker.activities.PhotoPickerActivity;
import com.mirolin.universal.ads.AdConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhotoPicker {
    /**
     * Extra keys under which the picker activities return the chosen path or the list of paths.
     */
    public static final String PICKED_PHOTO_SINGLE = ".PICKED_PHOTO_SINGLE";
    public static final String PICKED_PHOTO_MULTIPLE = ".PICKED_PHOTO_MULTIPLE";
    private static PhotoPicker instance;
    private static AdConfig adConfig;
    private boolean adsRemoved;

    private PhotoPicker() {
    }

    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    /**
     * Once removeAds has been called this returns null, so the picker screens skip the banner even
     * if a config was set.
     */
    public AdConfig getAdConfig() {
        if (adsRemoved) {
            return null;
        } else {
            return adConfig;
        }
    }

    public void removeAds() {
        this.adsRemoved = true;
    }

    public PhotoPicker setAdConfig(AdConfig adConfig) {
        PhotoPicker.adConfig = adConfig;
        return this;
    }

    public PhotoPicker setMaxPhotos(int maxPhotos) {
        // Only allowed in MULTI_MODE; in any other mode it throws, so calling it before
        // setMode(MULTI_MODE) fails.
        if (LibConfig.getInstance().pickMode.equals("MULTI_MODE")) {
            LibConfig.getInstance().maxPhotos = maxPhotos;
        } else {
            throw new PickMode.InvalidModeException();
        }
        return this;
    }

    public PhotoPicker setMode(@ModeDef String mode) {
        LibConfig.getInstance().pickMode = mode;
        // Any mode other than SINGLE_MODE gets a default limit of 10, which overwrites an earlier
        // setMaxPhotos value.
        if (mode.equals("SINGLE_MODE")) {
            LibConfig.getInstance().maxPhotos = 1;
        } else {
            LibConfig.getInstance().maxPhotos = 10;
        }
        return this;
    }

    public PhotoPicker setTitle(String title) {
        LibConfig.getInstance().title = title;
        return this;
    }

    public PhotoPicker setUseFullScreenMode(boolean isFullScreenMode) {
        LibConfig.getInstance().isFullScreenMode = isFullScreenMode;
        return this;
    }

    public void startPhotoPicker(Activity activity, int requestCode) {

        Intent intent;
        // Same test as setMode: only SINGLE_MODE opens the single picker, and every other value
        // opens the multi picker.
        if (LibConfig.getInstance().pickMode.equals("SINGLE_MODE")) {
            intent = new Intent(activity, PhotoPickerActivity.class);
        } else {
            intent = new Intent(activity, MultiPickerActivity.class);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {

    }
}
