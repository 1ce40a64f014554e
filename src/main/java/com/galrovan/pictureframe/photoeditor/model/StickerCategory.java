/*
 * Groups stickers under a named category. addSticker stamps the category's current id onto each
 * item before adding it, so set id before adding stickers.
 */
package com.galrovan.pictureframe.photoeditor.model;

import java.util.ArrayList;
import java.util.List;

public class StickerCategory {
    public List<StickerItem> stickers = new ArrayList<>();
    public String name;
    public int id;
    public String thumbnail;
    public boolean visible = true;
    public int priority;

    public void addSticker(StickerItem item) {
        item.categoryId = this.id;
        stickers.add(item);
    }
}
