package com.fendalio.typography;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the font files in the app's "fonts" asset folder.
 */
public class FontLoader {
    private static final String FONT_DIRECTORY = "fonts";

    private Context context;

    public FontLoader(Context context) {
        this.context = context;
    }

    /**
     * One ItemFont per file, named after the file without its extension, with no typeface loaded
     * yet. The list is empty when the folder is missing or cannot be listed.
     */
    public List<ItemFont> getFonts() {
        List<ItemFont> fonts = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(FONT_DIRECTORY);
            for (String file : files) {
                int dot = file.lastIndexOf('.');
                String name = dot > 0 ? file.substring(0, dot) : file;
                fonts.add(new ItemFont(name, FONT_DIRECTORY + "/" + file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }
}
