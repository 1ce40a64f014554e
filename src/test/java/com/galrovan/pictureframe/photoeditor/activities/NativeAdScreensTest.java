/*
 * Builds screens with Robolectric, lets their loads finish with Waits.idle, and then checks the ad
 * views bound into their containers with the AdAsserts helpers. The home and share screens carry
 * the Facebook native ad layout and four other screens carry the native banner layout. The home
 * screen's exit dialog carries an AdMob native ad only while a network is active. tearDown hands
 * cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import static com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdAsserts.assertFbNativeAd;
import static com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdAsserts.assertNativeBanner;
import static com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdAsserts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The native ads and native banners that the screens load in onCreate, through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdScreensTest {
    /**
     * Used to address the share intent and to reach the connectivity service whose shadow turns
     * the network off.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StaticResets.afterTest();
    }

    /**
     * Writes a red 64x48 photo to p.jpg on external storage on every call, overwriting any earlier
     * one, and returns its path.
     */
    private String photo() throws IOException {
        return TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "p.jpg"),
                64, 48, Color.RED).getPath();
    }

    @Test
    public void homeAndShareShowFacebookNativeAd() throws IOException {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent share = new Intent(app, ShareActivity.class).putExtra(ShareActivity.SHARE_PHOTO_PATH, photo());
        Activity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // Idles once after both screens are built, so both native ad loads are done before either
        // container is checked.
        Waits.idle();

        assertFbNativeAd(home.findViewById(R.id.layoutNativeAds));
        assertFbNativeAd(shareScreen.findViewById(R.id.layoutNativeAds));
    }

    /** Back shows the exit dialog: the AdMob native ad when connected, no ad container when not. */
    @Test
    public void exitDialogShowsAdmobAdOnlyWhenConnected() {
        HomeActivity online = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Waits.idle();
        // Back shows the exit dialog that setup built; its ad box was filled during the idle
        // above.
        online.onBackPressed();
        assertTrue(online.exitDialog.isShowing());
        ViewGroup box = online.exitDialog.findViewById(R.id.layoutNativeAds);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
        View ad = box.getChildAt(0);
        // The AdMob ad is bound into a UnifiedNativeAdView whose text views the shared text helper
        // reads.
        assertTrue(ad instanceof UnifiedNativeAdView);
        assertEquals("Test Ad", text(ad, R.id.ad_headline));
        assertEquals("Test ad body", text(ad, R.id.ad_body));
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        assertEquals("Test advertiser", text(ad, R.id.ad_advertiser));

        // The active network is cleared before the second home screen is built, so only that
        // screen's onCreate sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Waits.idle();
        // The dialog is not shown here; its container is read directly, which relies on exitDialog
        // being created during setup.
        box = offline.exitDialog.findViewById(R.id.layoutNativeAds);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void screensShowNativeBannerLayout() throws IOException {
        String photo = photo();
        // The chooser and sticker screens need no extras, the frame maker gets only a frame Id,
        // and the preview gets only the photo path.
        assertBanner(FrameChooserActivity.class, new Intent());
        assertBanner(FrameMakerActivity.class,
                new Intent().putExtra("SELECTED_FRAME", AppData.getInstance().LIST_FRAMES.get(0).Id));
        assertBanner(ResultPreviewActivity.class, new Intent().putExtra("SELECTED_PHOTO", photo));
        assertBanner(StickerChooserActivity.class, new Intent());
    }

    /**
     * Builds one screen, idles so its banner loads, and checks its native_banner_ad_container.
     */
    private static void assertBanner(Class<? extends Activity> type, Intent intent) {
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        Waits.idle();
        assertNativeBanner(screen.findViewById(R.id.native_banner_ad_container));
    }
}
