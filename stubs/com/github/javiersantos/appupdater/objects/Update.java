/*
 * Stand-in for the store update check (com.github.javiersantos.appupdater): see the README.
 */
package com.github.javiersantos.appupdater.objects;

/**
 * The store's latest version. A store listing gives a version name only, so the check passes a null
 * version code.
 */
public class Update {
    private final String latestVersion;
    private final Integer latestVersionCode;

    public Update(String latestVersion, Integer latestVersionCode) {
        this.latestVersion = latestVersion;
        this.latestVersionCode = latestVersionCode;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public Integer getLatestVersionCode() {
        return latestVersionCode;
    }
}
