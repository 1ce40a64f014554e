/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): see the README.
 */
package com.google.android.gms.ads;

/**
 * A load request. The stand-in serves test ads to every device, so the request carries nothing.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
