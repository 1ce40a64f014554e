package com.fendalio.typography;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the font files in an asset folder, "fonts" unless another is given.
 */
public class FontLoader {
    private static final String FONT_DIRECTORY = "fonts";

    private Context context;
    private String directory = FONT_DIRECTORY;

    public FontLoader(Context context) {
        this.context = context;
    }

    public FontLoader(Context context, String directory) {
        this(context);
        this.directory = directory;
    }

    /**
     * One ItemFont per file, named after the file without its extension, with no typeface loaded
     * yet. The list is empty when the folder is missing or cannot be listed.
     */
    public List<ItemFont> getFonts() {
        List<ItemFont> fonts = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(directory);
            for (String file : files) {
                int dot = file.lastIndexOf('.');
                String name = dot > 0 ? file.substring(0, dot) : file;
                fonts.add(new ItemFont(name, directory + "/" + file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }
}
