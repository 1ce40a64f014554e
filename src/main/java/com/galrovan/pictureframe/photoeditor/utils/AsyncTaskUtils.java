/*
 * Starts an AsyncTask on the shared thread-pool executor, so several tasks can run in parallel
 * instead of one after another.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskUtils {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
