/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

class UnusedDialogStub {
}
