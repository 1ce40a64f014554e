/*
 * File helpers for the editor. They resolve and prepare a cache directory (external cache, or a
 * hidden folder under the app's public folder), build timestamped file names, resolve a content
 * URI to a path, check external storage state, and write bitmaps in the format set in AppConfigs.
 * getCacheDirectory creates the directory and its marker files on every call. clearCache deletes
 * the whole directory in the background, markers included, so the next getCacheDirectory call
 * recreates them.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrovan.pictureframe.photoeditor.AppConfigs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtils {

    public static void clearCache(final Context context) {
        // The deletion runs on an AsyncTask thread and returns before it finishes, and no
        // completion is reported.
        new AsyncTask<Void, Void, Void>() {
            private void deleteRecursively(File entry) {
                // Children are removed depth-first before their parent, because a directory can
                // only be deleted once it is empty.
                if (entry != null && entry.isDirectory()) {
                    for (File child : entry.listFiles()) {
                        deleteRecursively(child);
                    }
                }
                // A directory is empty by now, so it is deleted like a file.
                if (entry != null) entry.delete();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Resolving the directory first recreates it and its marker files, and the
                // recursive delete then removes them again.
                File cacheDirectory = getCacheDirectory(context);
                if (cacheDirectory == null) {
                    return null;
                }
                deleteRecursively(cacheDirectory);
                cacheDirectory.delete();
                return null;
            }
        }.execute();
    }

    /**
     * Returns null when external storage is not mounted writable or when the file cannot be
     * created. The extraName argument does not appear in the name.
     */
    public static File createNewFile(String extraName, String ext) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile puts a generated number between this prefix and ext; a null ext makes it
        // use ".tmp".
        String imageFileName = "JPEG_" + timeStamp + "_";
        File imgFile;
        if (isExternalStorageWritable()) {
            try {
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Unlike createUniqueFile, this creates an empty file on disk in the shared
                // Pictures directory.
                imgFile = File.createTempFile(
                        imageFileName,  /* prefix */
                        ext,         /* suffix */
                        storageDir      /* directory */
                );
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else return null;
        return imgFile;
    }

    /**
     * Builds only a File object; the file itself is not created, though the parent directory is
     * made if absent.
     */
    public static File createUniqueFile(String extraName, File dir, String ext) {
        if (dir != null && !dir.exists()) dir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Example: extraName "frame_" and ext ".png" give "frame_" + yyyyMMdd_HHmmss + ".png". The
        // timestamp has one-second resolution, and ext must carry its own dot.
        String imageFileName = extraName + timeStamp;
        imageFileName += ext;
        return new File(dir, imageFileName);
    }

    public static File getCacheDirectory(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        // With no external cache available, a hidden ".cache" folder inside the public app folder
        // is used instead.
        if (externalCacheDir == null) {
            externalCacheDir = new File(getPublicDirectory() + File.separator + ".cache");
        }
        if (!externalCacheDir.exists()) externalCacheDir.mkdirs();
        try {
            // createNewFile returns false without error when a marker already exists, so repeated
            // calls are harmless.
            new File(externalCacheDir.getAbsolutePath() + File.separator + ".nomedia").createNewFile();
            new File(externalCacheDir.getAbsolutePath() + File.separator + ".noscan").createNewFile();
            new File(externalCacheDir.getAbsolutePath() + File.separator + ".noscanandnomtp").createNewFile();
        } catch (Exception e) {
            // Marker failures are logged only, and the directory is still returned.
            e.printStackTrace();
        }
        return externalCacheDir;
    }

    /**
     * Reads the DATA column for the URI, or null when there is no such row or column. When the
     * resolver returns no cursor, the URI's own path component is used instead.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        String path;
        // Only the DATA column is requested, and it is read from the first row.
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // An empty cursor or one without the column gives no path.
            path = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
        } else {
            path = uri.getPath();
        }

        return path;
    }

    public static File getPublicDirectory() {
        // The folder sits at the root of external storage and is created on first use.
        File appFolder = new File(Environment.getExternalStorageDirectory(), "Picture Frame");
        // mkdirs returns true only when it actually created the folder, so the log line appears
        // once. The File is returned even if creation failed.
        if (appFolder.mkdirs())
            AppLog.v("APP FOLDER", appFolder.getPath() + " created");
        return appFolder;
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount still counts as readable.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted volume counts as writable; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static File newCacheFile(Context context, String name) {
        // Only the path is built; no file is created. Each call still goes through
        // getCacheDirectory, which recreates the directory and markers if needed.
        return new File(getCacheDirectory(context).getAbsolutePath() + File.separator + name);
    }

    public static File saveBitmap(Bitmap bitmap, File f) {
        // A null bitmap returns null before any file is opened or truncated.
        if (bitmap == null) return null;
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality is fixed at 100, and the compress format comes from the global AppConfigs
            // save setting.
            bitmap.compress(AppConfigs.getInstance().SAVE_FORMAT.getCompressFormat(), 100, out);
            out.flush();
            // On success the same File is returned; any stream error returns null.
            // try-with-resources closes the stream on both paths.
            return f;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
