package com.galrovan.pictureframe.photoeditor.dialog;

/**
 * Implemented by the dialog's host context; the rate dialog's listeners call it when the host
 * implements it.
 */
public interface RateMeListener {

    void remindLater();
}
