/*
 * Shared assertions for the screen and helper tests. Each public check first requires a container
 * that is visible and holds exactly one child of the expected view type. It then compares that
 * child's text views with the fixed test ad texts, and requires one AdOptionsView in the ad
 * choices container. The text helper is public so tests can also read an AdMob native view with
 * it.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.galrovan.pictureframe.photoeditor.R;

/** What a container shows once a Facebook native ad or native banner ad of the stand-in is bound. */
public final class AdAsserts {
    private AdAsserts() { }

    /** One layout_*_native_ads_fb in the container, filled from the test ad. */
    public static void assertFbNativeAd(ViewGroup container) {
        // The Facebook native ad must be bound inside a NativeAdLayout.
        View ad = onlyChild(container, NativeAdLayout.class);
        assertEquals("Test Ad", text(ad, R.id.ad_headline));
        assertEquals("Test ad body", text(ad, R.id.ad_body));
        assertEquals("Test social context", text(ad, R.id.ad_advertiser));
        assertEquals("Install", text(ad, R.id.ad_call_to_action));
        // The media and icon views are read through text, so those ids must resolve to TextViews
        // in the bound layout or the cast there fails.
        assertEquals("Test media", text(ad, R.id.ad_media));
        assertEquals("Icon", text(ad, R.id.ad_app_icon));
        assertChoices(ad);
    }

    /** One native_banner_ad_unit(_large) in the container, filled from the test ad. */
    public static void assertNativeBanner(ViewGroup container) {
        // The native banner's root in the container is a LinearLayout.
        View ad = onlyChild(container, LinearLayout.class);
        assertEquals("Test Ad", text(ad, R.id.native_ad_title));
        assertEquals("Test social context", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(ad, R.id.native_ad_call_to_action));
        assertEquals("Icon", text(ad, R.id.native_icon_view));
        assertChoices(ad);
    }

    /**
     * Finds the view by id, requires it to be visible and returns its text. A missing id causes a
     * NullPointerException, and a view that is not a TextView causes a ClassCastException.
     */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    /**
     * Checks visibility and a single child of the given type before returning that child, so
     * callers can search inside it.
     */
    private static View onlyChild(ViewGroup container, Class<?> type) {
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(type.isInstance(container.getChildAt(0)));
        return container.getChildAt(0);
    }

    /**
     * The ad choices container must hold exactly one AdOptionsView.
     */
    private static void assertChoices(View ad) {
        ViewGroup choices = ad.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
    }
}
