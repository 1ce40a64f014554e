package com.galrovan.pictureframe.photoeditor.dialog;

/**
 * Implemented by the dialog's host context; RateThisAppDismissListener casts to it without a
 * check.
 */
public interface RateMeListener {

    void remindLater();
}
