/*
 * Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary): see the README.
 * Declared in the manifest under this name; AdobeImageIntent.Builder makes the intent that opens it.
 */
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An editor that applies no edits, all in onCreate: it decodes the source (the intent's data: a file:
 * uri by its path, any other through the ContentResolver), scales it down to fit the megapixel cap,
 * writes it to the output uri in the given format and quality and finishes with RESULT_OK. When the
 * source can't be read or the output can't be written it finishes with RESULT_CANCELED.
 */
public class StandInEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(edit() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean edit() {
        Uri source = getIntent().getData();
        Uri output = getIntent().getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        if (source == null || output == null) {
            return false;
        }
        Bitmap bitmap = decode(source);
        if (bitmap == null) {
            return false;
        }
        bitmap = fit(bitmap, getIntent().getLongExtra(AdobeImageIntent.EXTRA_OUTPUT_MAX_PIXELS, Long.MAX_VALUE));
        Bitmap.CompressFormat format =
                Bitmap.CompressFormat.valueOf(getIntent().getStringExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT));
        int quality = getIntent().getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 100);
        try (OutputStream out = open(output)) {
            return out != null && bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private Bitmap decode(Uri source) {
        if ("file".equals(source.getScheme())) {
            return BitmapFactory.decodeFile(source.getPath());
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private OutputStream open(Uri output) throws IOException {
        if ("file".equals(output.getScheme())) {
            return new FileOutputStream(output.getPath());
        }
        return getContentResolver().openOutputStream(output);
    }

    /** Scales down, keeping the aspect ratio, so that width x height is at most maxPixels. */
    private static Bitmap fit(Bitmap bitmap, long maxPixels) {
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        if (pixels <= maxPixels) {
            return bitmap;
        }
        double scale = Math.sqrt((double) maxPixels / pixels);
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
