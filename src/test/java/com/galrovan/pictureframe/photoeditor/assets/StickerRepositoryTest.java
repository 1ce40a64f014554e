/*
 * Reads the sticker folders from the test assets through StickerRepository and compares each
 * category and sticker with a fixed table. A category's id is the folder's index in the raw asset
 * listing, and its name is the part after the dot. Each sticker's image is an android_asset Uri.
 * tearDown passes cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.assets;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.model.StickerCategory;
import com.galrovan.pictureframe.photoeditor.model.StickerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void aCategoryPerNumberedFolderNamedAfterTheDotWithItsListingIndexAndAssetUris() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The expected ids come from this listing, so they follow the order AssetManager returns
        // rather than a hard-coded number.
        List<String> listing = Arrays.asList(app.getAssets().list("stickers"));
        // Each row holds the folder, the expected name, then the files in order. The Shapes row
        // has 5 entries, so 5 - 2 = 3 stickers are expected.
        String[][] expected = {
                {"01.Shapes", "Shapes", "circle.png", "square.png", "triangle.png"},
                {"02.Stars", "Stars", "star_purple.png", "star_yellow.png"}};

        List<StickerCategory> categories = StickerRepository.getStickers(app);
        assertEquals(expected.length, categories.size());
        for (int i = 0; i < expected.length; i++) {
            StickerCategory category = categories.get(i);
            assertEquals(listing.indexOf(expected[i][0]), category.id);
            assertEquals(expected[i][1], category.name);
            assertEquals(expected[i].length - 2, category.stickers.size());
            for (int j = 0; j < category.stickers.size(); j++) {
                StickerItem sticker = category.stickers.get(j);
                String asset = "stickers/" + expected[i][0] + "/" + expected[i][j + 2];
                assertEquals("file:///android_asset/" + asset, sticker.image);
                // Every sticker carries its category's id.
                assertEquals(category.id, sticker.categoryId);
                // Opening each asset proves the Uri points at a real file; a missing one throws
                // IOException and fails the test.
                app.getAssets().open(asset).close();
            }
        }
    }
}
