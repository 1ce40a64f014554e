/*
 * Tests StorageUtils' public and cache folders, its file naming, content-URI lookup and bitmap
 * saving, and SaveImageType's extensions and formats. The tests run on Robolectric's external
 * storage. ShadowEnvironment switches that storage between mounted and read-only to reach both
 * outcomes of createNewFile. A TestMediaStore registered in the test turns content URIs into rows
 * with file paths.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrovan.pictureframe.photoeditor.Devices;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.beans.SaveImageType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void fileNamesAndFolders() {
        // Getting the public directory also creates it, as the isDirectory check shows.
        File publicDir = StorageUtils.getPublicDirectory();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Picture Frame"), publicDir);
        assertTrue(publicDir.isDirectory());

        File dir = new File(publicDir, "new/sub");
        // Missing parents ("new/sub") are created, but the file itself is not. The name is the
        // prefix, an 8-digit and a 6-digit stamp, then the suffix.
        File unique = StorageUtils.createUniqueFile("pfe_", dir, ".jpeg");
        assertTrue(unique.getName().matches("pfe_\\d{8}_\\d{6}\\.jpeg"));
        assertTrue(dir.isDirectory());
        assertFalse(unique.exists());

        // createNewFile is exercised with storage mounted and the Pictures directory present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        File created = StorageUtils.createNewFile("IMG_", ".jpeg");
        // The file exists as soon as the call returns, and here its name begins with JPEG_ rather
        // than with the IMG_ prefix passed in.
        assertTrue(created.exists() && created.getName().startsWith("JPEG_") && created.getName().endsWith(".jpeg"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // Read-only storage makes createNewFile return null, yet the storage still counts as
        // readable.
        assertNull(StorageUtils.createNewFile("IMG_", ".jpeg"));
        assertTrue(StorageUtils.isExternalStorageReadable());

        // Getting the cache directory also places the .nomedia and .noscan marker files in it.
        // newCacheFile only names a path inside the folder and does not create it.
        File cacheDir = StorageUtils.getCacheDirectory(Devices.app());
        assertTrue(new File(cacheDir, ".nomedia").exists() && new File(cacheDir, ".noscan").exists());
        File cacheFile = StorageUtils.newCacheFile(Devices.app(), "share");
        assertEquals(new File(cacheDir, "share"), cacheFile);
        assertFalse(cacheFile.exists());
    }

    @Test
    public void pathsFromUrisAndSavedBitmaps() throws Exception {
        TestMediaStore store = TestMediaStore.register();
        File photo = TestMediaStore.writePhoto(new File(Devices.app().getCacheDir(), "a.jpg"), 10, 10, 0xFF000000);
        // Both a media-store row and a plain file URI resolve to the same file path.
        assertEquals(photo.getPath(), StorageUtils.getPathFromUri(store.addImage(photo, 1, "x", 1), Devices.app()));
        assertEquals(photo.getPath(), StorageUtils.getPathFromUri(Uri.fromFile(photo), Devices.app()));
        // a row that is gone
        assertNull(StorageUtils.getPathFromUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99"), Devices.app()));

        File out = new File(Devices.app().getCacheDir(), "out");
        // A null bitmap gives null. A real bitmap returns the target file, and a bounds-only
        // decode shows it was written as JPEG.
        assertNull(StorageUtils.saveBitmap(null, out));
        assertEquals(out, StorageUtils.saveBitmap(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), out));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The target's parent is a regular file, so the write cannot happen and null is returned
        // rather than an exception.
        assertNull(StorageUtils.saveBitmap(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), new File(out, "not-a-dir/x")));
    }

    @Test
    public void saveImageTypes() {
        assertEquals(".png", SaveImageType.PNG.getExtension());
        assertEquals(".jpeg", SaveImageType.JPEG.getExtension());
        assertEquals(".bmp", SaveImageType.BMP.getExtension());
        assertEquals(Bitmap.CompressFormat.PNG, SaveImageType.PNG.getCompressFormat());
        // BMP has its own extension but is compressed as JPEG.
        assertEquals(Bitmap.CompressFormat.JPEG, SaveImageType.BMP.getCompressFormat());
    }
}
