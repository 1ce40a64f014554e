/*
 * Empty package-private class with no members or behaviour.
 */
package com.galrovan.pictureframe.photoeditor.asynctasks;

class AsyncTaskPlaceholder {
}
