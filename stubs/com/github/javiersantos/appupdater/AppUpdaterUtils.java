/*
 * Stand-in for the store update check (com.github.javiersantos.appupdater), which can't reach a store
 * here: see the README. The store's latest version name comes from the system property
 * appupdater.store.latestVersion (for example -Dappupdater.store.latestVersion=1.0.36, or
 * System.setProperty in a test). Without it the check fails, as with an unreachable store.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

/**
 * Checks the store for a newer version. start() answers on the main thread: onFailed when the property
 * is absent, otherwise onSuccess with an Update carrying the property's version name (and no version
 * code) and whether it differs from the installed versionName.
 */
public class AppUpdaterUtils {
    /** The system property holding the store's latest version name. */
    public static final String LATEST_VERSION_PROPERTY = "appupdater.store.latestVersion";

    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(this::check);
    }

    private void check() {
        if (listener == null) {
            return;
        }
        String latest = System.getProperty(LATEST_VERSION_PROPERTY);
        if (latest == null) {
            listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
            return;
        }
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
            return;
        }
        listener.onSuccess(new Update(latest, null), !latest.equals(installed));
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
