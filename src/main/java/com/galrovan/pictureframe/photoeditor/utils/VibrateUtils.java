/*
 * Lazily created singleton that wraps the system Vibrator. It does nothing on devices without a
 * vibrator and replaces a negative duration with 100 ms.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    private static VibrateUtils instance;
    private final long defaultDuration = 100;
    private Vibrator vibrator;

    private VibrateUtils(Context context) {
        // The service is looked up once, from the context passed to the first getInstance call.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private boolean canVibrate() {
        return vibrator.hasVibrator();
    }

    public static VibrateUtils getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null)
            instance = new VibrateUtils(context);
        return instance;
    }

    public void vibrate(long duration) {
        if (!canVibrate()) return;
        // Example: -1 vibrates for 100 ms, while 0 is passed through unchanged and 250 vibrates
        // for 250 ms.
        if (duration < 0)
            vibrator.vibrate(defaultDuration);
        else vibrator.vibrate(duration);
    }
}
