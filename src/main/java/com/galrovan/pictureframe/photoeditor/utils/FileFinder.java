/*
 * Recursively collects files under a root directory in a background AsyncTask and passes the list
 * to a listener on the main thread. scanFile's filter is applied at every level, so a subdirectory
 * is only entered if the filter accepts it. cancel sets a volatile flag that stops the recursion
 * at the next directory, and it also cancels the task.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileFinder {

    private volatile boolean cancelled;

    public interface OnFileListedListener {
        public void onFileListed(List<File> files);
    }

    private File rootDir;
    private AsyncTask<Void, Void, List<File>> scanTask;

    public FileFinder(File rootDir) {
        this.rootDir = rootDir;
        this.cancelled = false;
    }

    /**
     * trigger scan file process
     */
    public void scanFile(final FileFilter fileFilter, final OnFileListedListener listener) {
        scanTask = new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... params) {
                return collectFiles(rootDir, fileFilter);
            }

            @Override
            protected void onPostExecute(List<File> files) {
                // After the task is cancelled, AsyncTask calls onCancelled instead of this method,
                // so the listener receives nothing.
                if (listener != null) {
                    listener.onFileListed(files);
                }
            }
        };

        scanTask.execute();
    }

    /**
     * Call this only after scanFile, because scanTask is assigned there.
     */
    public void cancel() {
        cancelled = true;
        scanTask.cancel(true);
    }

    private List<File> collectFiles(File file, FileFilter fileFilter) {
        ArrayList<File> retval = new ArrayList<>();
        if (cancelled) {
            return retval;
        }

        File[] entries = file.listFiles(fileFilter);
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].isDirectory()) {
                    retval.addAll(collectFiles(entries[i], fileFilter));
                } else {
                    retval.add(entries[i]);
                }
            }
        }
        return retval;
    }
}
