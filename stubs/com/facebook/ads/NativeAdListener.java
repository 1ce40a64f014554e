/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

/**
 * Callbacks of a native ad or native banner ad. The stand-in has no media to download, so it never
 * calls onMediaDownloaded.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
