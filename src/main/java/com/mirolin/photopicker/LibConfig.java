/*
 * Holds the picker settings in one lazily created instance. PhotoPicker's setters write these
 * settings and the picker activities read them. The first access seeds single-pick mode, a
 * one-photo limit, three columns, full screen and a default title.
 */
package com.mirolin.photopicker;

public class LibConfig {
    private static LibConfig instance;

    public int thumbW;
    public int thumbH;
    public String pickMode;
    public int maxPhotos;
    public int PHOTO_COLUMNS;
    public boolean isFullScreenMode;
    public String title;

    private LibConfig() {
    }

    public static LibConfig getInstance() {
        if (instance == null) {
            instance = new LibConfig();
            instance.pickMode = "SINGLE_MODE";
            instance.maxPhotos = 1;
            instance.PHOTO_COLUMNS = 3;
            instance.isFullScreenMode = true;
            instance.title = "PHOTO PICKER";
        }
        return instance;
    }
}
