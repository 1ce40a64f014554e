package com.galrovan.pictureframe.photoeditor;

import com.galrovan.pictureframe.photoeditor.beans.FrameObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames found in the assets and their categories, filled once by PictureFrameApplication.
 */
public class AppData {
    private static AppData instance;

    public List<FrameObject> LIST_FRAMES = new ArrayList<>();
    public List<String> FRAME_CATEGORIES = new ArrayList<>();

    private AppData() {
    }

    public static AppData getInstance() {
        if (instance == null)
            instance = new AppData();
        return instance;
    }
}
