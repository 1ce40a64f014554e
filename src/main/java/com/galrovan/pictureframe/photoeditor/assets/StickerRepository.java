/*
 * Builds the sticker catalogue by listing the asset stickers directory: each subfolder that lists
 * at least one file becomes a StickerCategory. Each file in it becomes a StickerItem whose image
 * is the asset file prefix, the category path and the file name joined together. A folder that
 * throws while loading is logged and skipped, so one bad folder does not stop the scan.
 */
package com.galrovan.pictureframe.photoeditor.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.model.StickerCategory;
import com.galrovan.pictureframe.photoeditor.model.StickerItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerRepository {

    public static List<StickerCategory> getStickers(Context context) throws IOException {
        List<StickerCategory> stickerCategories = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        String[] categoryNames = assetManager.list(AppConfigs.getInstance().ASSET_STICKERS_DIR);

        for (int i = 0; i < categoryNames.length; i++) {
            try {
                String categoryPath = AppConfigs.getInstance().ASSET_STICKERS_DIR + File.separator + categoryNames[i];
                String[] stickerNames = assetManager.list(categoryPath);
                if (stickerNames != null && stickerNames.length > 0) {
                    StickerCategory stickerCategory = new StickerCategory();
                    // The id is the folder's index in the full listing, so skipped folders leave
                    // gaps in the ids.
                    stickerCategory.id = i;
                    // The display name is the second dot-separated part of the folder name, e.g.
                    // "01.animals" gives "animals"; a name without a dot throws here and that
                    // folder is skipped.
                    stickerCategory.name = categoryNames[i].split("\\.")[1];
                    for (int j = 0; j < stickerNames.length; j++) {
                        StickerItem stickerItem = new StickerItem();
                        stickerItem.image = AppConfigs.getInstance().ASSET_FILE_PREFIX
                                + categoryPath + File.separator + stickerNames[j];
                        stickerCategory.addSticker(stickerItem);
                    }
                    stickerCategories.add(stickerCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stickerCategories;
    }
}
