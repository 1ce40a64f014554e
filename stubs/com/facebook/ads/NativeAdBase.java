/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. Test mode only: no
 * network, no placement id checks.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What native ads and native banner ads share. loadAd answers on the main thread with a loaded test ad
 * whose texts are fixed: advertiser "Test Ad", call to action "Install", social context "Test social
 * context" (NativeAd adds a body). Before loading, and after destroy, the texts are null. Views
 * registered for interaction report a click as onAdClicked until unregistered. destroy ends the ad:
 * nothing more is reported and it is invalidated.
 */
public abstract class NativeAdBase implements Ad {
    static final String ADVERTISER = "Test Ad";
    static final String CALL_TO_ACTION = "Install";
    static final String SOCIAL_CONTEXT = "Test social context";
    static final String MEDIA_LABEL = "Test media";
    static final String ICON_LABEL = "Icon";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    boolean loaded;
    private boolean destroyed;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public String getAdvertiserName() {
        return loaded ? ADVERTISER : null;
    }

    public String getAdCallToAction() {
        return loaded ? CALL_TO_ACTION : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdSocialContext() {
        return loaded ? SOCIAL_CONTEXT : null;
    }

    /** Drops the click reporting of the views registered for interaction. */
    public void unregisterView() {
        for (View v : registeredViews) {
            v.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** Shows the labels in the ad's media views and makes the clickable views report clicks. */
    final void register(MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.setText(MEDIA_LABEL);
        }
        if (iconView != null) {
            iconView.setText(ICON_LABEL);
        }
        View.OnClickListener reporter = new ClickReporter();
        for (View v : clickableViews) {
            v.setOnClickListener(reporter);
            registeredViews.add(v);
        }
    }

    /** A click on a registered view is reported as an ad click while the ad is loaded. */
    private final class ClickReporter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (loaded && listener != null) {
                listener.onAdClicked(NativeAdBase.this);
            }
        }
    }

    /** Marks the parts of a custom native ad layout. */
    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_BODY,
        AD_CALL_TO_ACTION;

        /** The stand-in keeps no record of the tags. */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
