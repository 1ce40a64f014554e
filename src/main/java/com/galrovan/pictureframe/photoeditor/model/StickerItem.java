/*
 * Holds one sticker's metadata, including its owning category id, its image path and its display
 * flags.
 */
package com.galrovan.pictureframe.photoeditor.model;

public class StickerItem {
    public int categoryId;
    public int id;
    public String thumbnail;
    public String name;
    public String image;
    public int priority;
    public boolean visible = true;
    public int fileSize;
    public String hashCode;
}
