/*
 * Shows the frame categories as scrollable tabs over a pager and loads a native banner ad into the
 * screen's banner container. onCreate reads the chosen photo path from the launching intent, or
 * uses the "EMPTY_PHOTO_SELECTED" marker when there is none. It then builds the pager and after
 * that the banner. The adapter gets that path along with the shared category list. onDestroy hands
 * both ad fields to their utilities' destroy methods.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.adapters.FramesPagerAdapter;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeBannerAdsFbUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FrameChooserActivity extends AppCompatActivity {

    private String photoPath;
    private ViewPager pager;
    private FramesPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private NativeBannerAd bannerAd;
    private UnifiedNativeAd nativeAd;

    private void loadBannerAd() {
        // The returned ad is kept so onDestroy can release it. findViewById needs the layout
        // inflated, so this runs only after setContentView.
        bannerAd = NativeBannerAdsFbUtils.addLargeNativeBannerAd(FrameChooserActivity.this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container),
                "YOUR_FRAME_CHOOSER_NATIVE_BANNER_PLACEMENT_ID", new FrameChooserAdListener(this));
    }

    private void setupPager() {
        // photoPath goes to the adapter here, so onCreate must set it before calling this method.
        pagerAdapter = new FramesPagerAdapter(getSupportFragmentManager(),
                AppData.getInstance().FRAME_CATEGORIES, photoPath);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the pager first, as it is above.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null)
            getSupportActionBar().hide();

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_frame);

        Bundle extras = getIntent().getExtras();

        // No extras, or extras without "SELECTED_PHOTO", both give the same marker string instead
        // of null.
        if (extras != null)
            photoPath = extras.getString("SELECTED_PHOTO", "EMPTY_PHOTO_SELECTED");
        else
            photoPath = "EMPTY_PHOTO_SELECTED";

        setupPager();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both ads are released after the activity's own teardown.
        NativeAdsUtils.destroy(nativeAd);
        NativeBannerAdsFbUtils.destroy(bannerAd);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
