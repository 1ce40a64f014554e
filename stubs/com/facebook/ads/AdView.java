/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. Test mode only: no
 * network, no placement id checks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Banner: a plain view showing "Test Ad" once loaded. loadAd answers on the main thread with a loaded
 * test ad; a click on the loaded banner reports onAdClicked; destroy ends it (nothing more is reported).
 */
public class AdView extends TextView implements Ad {
    static final String LABEL = "Test Ad";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new ClickReporter());
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            loaded = true;
            setText(LABEL);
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

    /** A click on the loaded banner is reported as an ad click. */
    private final class ClickReporter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (loaded && listener != null) {
                listener.onAdClicked(AdView.this);
            }
        }
    }
}
