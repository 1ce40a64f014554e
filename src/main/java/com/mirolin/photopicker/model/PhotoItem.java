package com.mirolin.photopicker.model;

/**
 * One photo of a bucket. isPicked is the multi-selection state and starts false.
 */
public class PhotoItem {
    public String path;
    public long bucket_id;
    public boolean isPicked;
}
