/*
 * Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), which can't be had
 * here: see the README.
 */
package com.adobe.creativesdk.aviary.internal.headless.utils;

/**
 * Caps on the size of the editor's output, in megapixels.
 */
public enum MegaPixels {
    Mp6(6),
    Mp8(8);

    private final int megaPixels;

    MegaPixels(int megaPixels) {
        this.megaPixels = megaPixels;
    }

    /** The cap in pixels (read by the stand-in editor). */
    public long getPixels() {
        return megaPixels * 1000000L;
    }
}
