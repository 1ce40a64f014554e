package com.mirolin.photopicker.model;

/**
 * One album: a MediaStore bucket, with one of its photos as the thumbnail path.
 */
public class BucketItem {
    public long bucket_id;
    public String bucket_display_name;
    public String display_name;
    public String path;
}
