/*
 * Holds a folder or image entry as an id, a name, an image path or URL, and a size. The
 * constructors differ in which fields they fill.
 */
package com.galrovan.pictureframe.photoeditor.beans;

public class ItemFolderImage {
    private String id;
    private String name;
    private String urlImage;
    private int size;

    public ItemFolderImage(String id,String name,String urlImage,int size){
        this.name = name;
        this.urlImage = urlImage;
        this.id = id;
        this.size = size;
    }

    /**
     * The size is left at 0.
     */
    public ItemFolderImage(String id,String name,String urlImage){
        this.name = name;
        this.urlImage = urlImage;
        this.id = id;
    }

    /**
     * The id stays null and the size stays 0, and no setter can fill in the id later.
     */
    public ItemFolderImage(String urlImage, String name){
        this.name = name;
        this.urlImage = urlImage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
