/*
 * Runs once when the app process starts and fills the two singletons, AppConfigs and AppData, that
 * the screens read later. initConfigs stores the screen size, the frame thumb width, the app
 * typeface and the sticker categories. loadFrames walks the frames asset folder one level deep and
 * builds a FrameObject per file in each category subfolder. The interstitial helper is set up
 * last.
 */
package com.galrovan.pictureframe.photoeditor;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;
import com.galrovan.pictureframe.photoeditor.assets.StickerRepository;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AssetUtils;

import java.io.File;
import java.io.IOException;

/**
 * Sets the app going: utilcode, the settings that need a context, the frames and stickers from the
 * assets, and the interstitial that the screens show between steps.
 */
public class PictureFrameApplication extends Application {
    private static final String FRAMES_DIR = "frames";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        initConfigs();
        loadFrames();
        InterstitialFbUtils.getInstance().init(this);
    }

    private void initConfigs() {
        AppConfigs configs = AppConfigs.getInstance();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        configs.deviceW = metrics.widthPixels;
        configs.deviceH = metrics.heightPixels;
        // The frame grid has two columns.
        configs.FRAME_THUMB_SIZE = metrics.widthPixels / 2;
        configs.APP_TYPE_FACE = Typeface.createFromAsset(getAssets(), configs.FONT_TYPE_FACE);
        try {
            // If the sticker listing throws, the exception is printed and configs.stickers keeps
            // the list it had, which is empty on a fresh start.
            configs.stickers = StickerRepository.getStickers(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One category per folder under the frames folder. Orientation 1 is portrait (taller than
     * wide), 2 is landscape, read from the bounds alone.
     */
    private void loadFrames() {
        AppData data = AppData.getInstance();
        // Cleared first, so running loadFrames again does not duplicate entries.
        data.LIST_FRAMES.clear();
        data.FRAME_CATEGORIES.clear();
        String[] categories = AssetUtils.listFiles(this, FRAMES_DIR);
        // On a null listing both lists stay empty.
        if (categories == null)
            return;
        int id = 0;
        for (String category : categories) {
            String folder = FRAMES_DIR + File.separator + category;
            String[] files = AssetUtils.listFiles(this, folder);
            // Empty or unreadable folders are skipped, so every listed category has at least one
            // frame.
            if (files == null || files.length == 0)
                continue;
            data.FRAME_CATEGORIES.add(category);
            for (String file : files) {
                FrameObject frame = new FrameObject();
                // Ids count across all categories, e.g. two folders of 3 frames give ids 0 to 5.
                frame.Id = id++;
                frame.category = category;
                frame.assetPath = folder + File.separator + file;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, decoding fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                AssetUtils.getBitmapFromAsset(this, options, frame.assetPath);
                // A square frame, with equal bounds, counts as landscape.
                frame.orientation = options.outHeight > options.outWidth ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
                data.LIST_FRAMES.add(frame);
            }
        }
    }
}
