/*
 * Opens the share screen on a saved photo and checks that it lists the apps able to take it, sends
 * to a picked app, views and saves the photo, and finishes after sending or saving. Three fake
 * apps are registered through Devices first. A second test shows that a screen opened without a
 * path finishes during creation. tearDown passes cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.galrovan.pictureframe.photoeditor.Devices;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /**
     * Builds the share screen on the given path and idles, so the app list is laid out before rows
     * are looked up by position.
     */
    private static ShareActivity open(String path) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra(ShareActivity.SHARE_PHOTO_PATH, path)).setup().get();
        Waits.idle();
        return share;
    }

    @Test
    public void listsImageTargetsAndSendsViewsAndSavesThePhoto() throws Exception {
        // The photo goes in the Picture Frame folder of external storage, and the save toast later
        // names this same path.
        File photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "Picture Frame/pfe_2.jpeg"), 80, 80, 0xFF226688);
        // Two send handlers are registered with true and the dialer with false, and the count
        // below expects only the true ones beside the app's own editor.
        Devices.installActivity("com.example.chat", Intent.ACTION_SEND, true);
        ComponentName mail = Devices.installActivity("com.example.mail", Intent.ACTION_SEND, true);
        Devices.installActivity("com.example.dialer", Intent.ACTION_DIAL, false);

        ShareActivity share = open(photo.getPath());
        RecyclerView apps = share.findViewById(R.id.rcvShareApps);
        // The two apps and this app's own editor take an image; the dialer does not.
        assertEquals(3, apps.getAdapter().getItemCount());
        // Finds the mail row by scanning shareResolveInfos, since the test does not fix the list
        // order. A missing mail entry ends in an IndexOutOfBoundsException.
        int mailRow = 0;
        while (!share.shareResolveInfos.get(mailRow).activityInfo.packageName.equals("com.example.mail")) {
            mailRow++;
        }
        apps.findViewHolderForAdapterPosition(mailRow).itemView.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(mail, sent.getComponent());
        // Sending to an app finishes the share screen.
        assertTrue(share.isFinishing());

        // A fresh screen is needed because the first one is already finishing.
        share = open(photo.getPath());
        share.findViewById(R.id.imgvPreview).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        share.findViewById(R.id.btnSave).performClick();
        assertEquals("Photo saved to " + photo.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aMissingPathFinishesAtOnce() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(share.isFinishing());
    }
}
