/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Where a native ad shows its media or icon: a plain view that shows a label once the ad registers it.
 * Layouts inflate it.
 */
public class MediaView extends TextView {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
