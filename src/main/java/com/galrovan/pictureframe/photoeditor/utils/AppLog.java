/*
 * Thin wrapper that sends verbose messages to Android's Log.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.util.Log;

/**
 * The app's log lines.
 */
public class AppLog {
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
