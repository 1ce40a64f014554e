package com.galrovan.pictureframe.photoeditor;

import android.graphics.Typeface;

import com.galrovan.pictureframe.photoeditor.beans.SaveImageType;
import com.galrovan.pictureframe.photoeditor.model.StickerCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings. The fields that need a context (typeface, screen size, thumbnail size and
 * stickers) are filled once by PictureFrameApplication at start.
 */
public class AppConfigs {
    private static AppConfigs instance;

    public final SaveImageType SAVE_FORMAT = SaveImageType.JPEG;
    /**
     * The rate counter starts here and goes up by one per launch; the prompt shows at zero.
     */
    public final int RATE_INIT_VALUE = -3;
    public final String CREDIT_FILE = "credits.txt";
    public final String FONT_TYPE_FACE = "app_font.ttf";
    public final String ASSET_STICKERS_DIR = "stickers";
    public final String ASSET_FILE_PREFIX = "file:///android_asset/";

    public Typeface APP_TYPE_FACE;
    public int deviceW;
    public int deviceH;
    public int FRAME_THUMB_SIZE;
    public List<StickerCategory> stickers = new ArrayList<>();

    private AppConfigs() {
    }

    public static AppConfigs getInstance() {
        if (instance == null)
            instance = new AppConfigs();
        return instance;
    }
}
