/*
 * Stand-in for the content service of the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary):
 * see the README. Declared in the manifest under this name.
 */
package com.adobe.creativesdk.aviary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Does nothing: it stops as soon as it is started and cannot be bound.
 */
public class StandInCdsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
