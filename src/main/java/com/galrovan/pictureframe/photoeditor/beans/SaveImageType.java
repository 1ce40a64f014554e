/*
 * Lists the formats an image can be saved in and maps each one to a file extension and an Android
 * compression format.
 */
package com.galrovan.pictureframe.photoeditor.beans;

import android.graphics.Bitmap;

public enum SaveImageType {

	PNG, JPEG, BMP;

	public String getExtension() {
		if (this == PNG) {
			return ".png";
		} else if (this == BMP) {
			return ".bmp";
		} else if (this == JPEG) {
			return ".jpeg";
		}
		// Unreachable while the three constants each have a branch above.
		return "";
	}

	public Bitmap.CompressFormat getCompressFormat() {
		if (this == PNG) {
			return Bitmap.CompressFormat.PNG;
		} else if (this == JPEG) {
			return Bitmap.CompressFormat.JPEG;
		}
		// BMP has no case here, so it is compressed as JPEG too.
		return Bitmap.CompressFormat.JPEG;
	}

}
