/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. The stand-in never
 * reports errors itself; tests build one to call the project's listeners directly.
 */
package com.facebook.ads;

/**
 * An error code and message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
