/*
 * Callback that background tasks call when done; SaveBitmapAsyncTask calls it with no arguments.
 */
package com.galrovan.pictureframe.photoeditor.asynctasks;

public interface OnExecuteCompleteListener {

    void onExecuteComplete(Object... data);
}
