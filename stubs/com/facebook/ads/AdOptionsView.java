/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The ad choices button: a plain view showing "AdChoices".
 */
public class AdOptionsView extends TextView {
    static final String LABEL = "AdChoices";

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabel();
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        setLabel();
    }

    /** The stand-in draws the label only; orientation and icon size change nothing. */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout, Orientation orientation,
                         int iconSizeDp) {
        super(context);
        setLabel();
    }

    private void setLabel() {
        setGravity(Gravity.CENTER);
        setText(LABEL);
    }

    public enum Orientation {
        HORIZONTAL
    }
}
