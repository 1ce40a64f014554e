package com.galrovan.pictureframe.photoeditor.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galrovan.pictureframe.photoeditor.utils.AssetUtils;

public class FrameObject {

    public static final String ASSET_FILE_PATH = "file:///android_asset/";
    public int Id;
    public String category;
    public String assetPath;
    public int orientation;

    public FrameObject() {
    }

    public String getAssetPath() {
        return ASSET_FILE_PATH + assetPath;
    }

    public Bitmap getBitmap(Context context) {
        return AssetUtils.getBitmapFromAsset(context, assetPath);
    }

    public Bitmap getThumbBitmap(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes every fourth pixel in each direction, e.g. a 1200x1600 frame
        // becomes about 300x400.
        options.inSampleSize = 4;
        return AssetUtils.getBitmapFromAsset(context, options, assetPath);
    }

    public FrameObject(String filename, int orientation) {
        this.assetPath = filename;
        this.orientation = orientation;
    }

    public FrameObject(String filename) {
        this.assetPath = filename;
    }
}
