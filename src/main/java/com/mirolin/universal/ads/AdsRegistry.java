package com.mirolin.universal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide ad settings: the Facebook app id and the test devices of both networks. The lists are
 * never null.
 */
public class AdsRegistry {
    private static AdsRegistry instance;

    public String appId;
    public List<String> admobTestDevices = new ArrayList<>();
    public List<String> fanTestDevices = new ArrayList<>();

    private AdsRegistry() {
    }

    /**
     * Lazily created without synchronization, so call it from a single thread.
     */
    public static AdsRegistry getInstance() {
        if (instance == null) {
            instance = new AdsRegistry();
        }
        return instance;
    }
}
