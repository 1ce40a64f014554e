/*
 * Stand-in for the store update check (com.github.javiersantos.appupdater): see the README.
 */
package com.github.javiersantos.appupdater.enums;

/**
 * Why an update check failed. The stand-in has only the unreachable store.
 */
public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
