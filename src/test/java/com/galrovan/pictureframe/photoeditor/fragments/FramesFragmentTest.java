/*
 * Fills AppData's frame list with six frames that differ only in category. It then checks that a
 * FramesFragment given the Classic category keeps exactly the matching frames, in list order.
 * Detaching and attaching the fragment must not add the matches a second time. tearDown passes
 * cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FramesFragmentTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void keepsOnlyExactCategoryMatchesInAppDataOrderAndDoesNotPileUpOnRecreation() {
        List<FrameObject> all = AppData.getInstance().LIST_FRAMES;
        // Clearing the shared list first means only the six frames below can match.
        all.clear();
        // Matching is exact: only the two plain "Classic" entries, at indexes 2 and 4, match, so
        // Ids 12 and 14. The lowercase "classic", the trailing space and "Classics" are all
        // excluded.
        String[] categories = {"Modern", "classic", "Classic", "Classic ", "Classic", "Classics"};
        for (int i = 0; i < categories.length; i++) {
            FrameObject f = new FrameObject("frames/Classic/classic_gold.png", 1);
            // Ids run from 10 to 15, one for each entry in categories.
            f.Id = 10 + i;
            f.category = categories[i];
            all.add(f);
        }
        Bundle args = new Bundle();
        args.putString("SELECTED_FRAME_CATEGORY", "Classic");
        args.putString("SELECTED_PHOTO", "/sdcard/p.jpg");
        FramesFragment fragment = new FramesFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle at once, so frames and the view exist when the
        // assertions run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("[12, 14]", ids(fragment.frames));
        // The fragment's root view is the RecyclerView, and its adapter shows the same two frames.
        assertEquals(2, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());

        // Detach and attach rebuild the view. The list must still read [12, 14], not [12, 14, 12,
        // 14].
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals("[12, 14]", ids(fragment.frames));
    }

    /**
     * Formats the Ids with List.toString, for example "[12, 14]", so whole lists can be compared
     * as one string.
     */
    private static String ids(List<FrameObject> frames) {
        List<Integer> ids = new ArrayList<>();
        for (FrameObject f : frames) {
            ids.add(f.Id);
        }
        return ids.toString();
    }
}
