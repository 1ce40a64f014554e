/*
 * Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), which can't be had
 * here: see the README. The intents open the stand-ins declared in the manifest: StandInEditorActivity
 * (applies no edits, see there) and StandInCdsService (does nothing).
 */
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.File;

/**
 * Intents for the image editor.
 */
public class AdobeImageIntent {
    /** Extras of the editor intent; its data is the source uri. */
    static final String EXTRA_OUTPUT = "com.adobe.creativesdk.aviary.standin.OUTPUT";
    static final String EXTRA_OUTPUT_FORMAT = "com.adobe.creativesdk.aviary.standin.OUTPUT_FORMAT";
    static final String EXTRA_OUTPUT_MAX_PIXELS = "com.adobe.creativesdk.aviary.standin.OUTPUT_MAX_PIXELS";
    static final String EXTRA_OUTPUT_QUALITY = "com.adobe.creativesdk.aviary.standin.OUTPUT_QUALITY";

    private AdobeImageIntent() {
    }

    /** An intent that starts the editor's content service (the stand-in service does nothing). */
    public static Intent createCdsInitIntent(Context context, String name) {
        return new Intent(context, StandInCdsService.class);
    }

    /**
     * Builds the editor intent. Not set: output format JPEG, quality 100, no size cap. The stand-in
     * always writes its output, so saveWithNoChanges changes nothing.
     */
    public static class Builder {
        private final Context context;
        private Uri source;
        private Uri output;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private MegaPixels size;
        private int quality = 100;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(Uri source) {
            this.source = source;
            return this;
        }

        public Builder withOutput(Uri output) {
            this.output = output;
            return this;
        }

        public Builder withOutput(File output) {
            this.output = Uri.fromFile(output);
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            this.size = size;
            return this;
        }

        public Builder saveWithNoChanges(boolean save) {
            return this;
        }

        public Builder withOutputQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, StandInEditorActivity.class);
            intent.setData(source);
            intent.putExtra(EXTRA_OUTPUT, output);
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format.name());
            if (size != null) {
                intent.putExtra(EXTRA_OUTPUT_MAX_PIXELS, size.getPixels());
            }
            intent.putExtra(EXTRA_OUTPUT_QUALITY, quality);
            return intent;
        }
    }
}
