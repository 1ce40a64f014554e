package com.mirolin.photopicker;

/**
 * Holds the picker's mode error. The modes themselves are the strings "SINGLE_MODE" and
 * "MULTI_MODE" kept in LibConfig.
 */
public class PickMode {

    /**
     * Unchecked, thrown by PhotoPicker.setMaxPhotos outside multi mode.
     */
    public static class InvalidModeException extends RuntimeException {
        public InvalidModeException() {
            super("setMaxPhotos is only valid in MULTI_MODE");
        }
    }
}
