/*
 * Clears static state after each test: it takes out and shuts down the Picasso singleton, empties
 * the FileProvider path caches, sets the instance field of each listed class to null, and clears
 * PhotoPicker's adConfig and one system property. Every field is reached by reflection, so a
 * renamed field or missing listed class fails with AssertionError.
 */
package com.galrovan.pictureframe.photoeditor;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Statics outlive a Robolectric test (the sandbox class loader is reused), while each test gets a new
 * Application and data dir. Every test class calls afterTest() from @After.
 */
public final class StaticResets {
    /**
     * Each class here must declare a static field named instance.
     */
    private static final String[] SINGLETONS = {
            "com.mirolin.photopicker.LibConfig",
            "com.mirolin.photopicker.PhotoPicker",
            "com.fendalio.typography.Typography",
            "com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils",
            "com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialUtils",
            "com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialMediation",
            "com.galrovan.pictureframe.photoeditor.utils.VibrateUtils",
            "com.mirolin.universal.ads.AdsRegistry",
            "com.mirolin.universal.ads.UniversalAdsCenter",
    };

    private StaticResets() { }

    public static void afterTest() {
        // The old instance is taken out first and then shut down.
        Picasso p = (Picasso) swap(Picasso.class, "singleton", null);
        if (p != null) {
            p.shutdown();
        }
        // Both support libraries are tried; clearMap ignores a class that isn't present but fails
        // on a missing field.
        clearMap("android.support.v4.content.FileProvider", "sCache");
        clearMap("androidx.core.content.FileProvider", "sCache");
        for (String name : SINGLETONS) {
            try {
                swap(Class.forName(name), "instance", null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        try {
            swap(Class.forName("com.mirolin.photopicker.PhotoPicker"), "adConfig", null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        System.clearProperty("appupdater.store.latestVersion");
    }

    private static void clearMap(String className, String field) {
        try {
            Class<?> c = Class.forName(className);
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            Map<?, ?> m = (Map<?, ?>) f.get(null);
            // Cleared while holding the map's own monitor.
            synchronized (m) {
                m.clear();
            }
        } catch (ClassNotFoundException e) {
            // library not on the class path
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Static fields only, since null is passed as the receiver; the old value is returned so a
     * caller can release it, as afterTest does with Picasso.
     */
    private static Object swap(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            Object old = f.get(null);
            f.set(null, value);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
