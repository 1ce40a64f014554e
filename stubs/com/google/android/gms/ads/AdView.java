/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): see the README. Test mode only: no
 * network, no ad unit id checks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Banner: a plain view showing "Test Ad" once loaded. loadAd answers on the main thread with a loaded
 * test ad; a click on the loaded banner reports onAdClicked, then onAdOpened (the ad opens); destroy
 * ends it (nothing more is reported). pause and resume change nothing.
 */
public class AdView extends TextView {
    static final String LABEL = "Test Ad";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(new ClickReporter());
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            loaded = true;
            setText(LABEL);
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** A click on the loaded banner is reported as a click that opens the ad. */
    private final class ClickReporter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (loaded && listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        }
    }
}
