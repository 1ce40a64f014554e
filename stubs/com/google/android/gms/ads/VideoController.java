/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): see the README.
 */
package com.google.android.gms.ads;

/**
 * The video of a native ad. The stand-in's test ads have no video, so the callbacks are only kept.
 */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }

    /** Video events with empty bodies. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
