/*
 * Full-screen sticker picker: a ViewPager filled by StickerTabFragmentAdapter, with tabs bound
 * through TabLayout, plus a back button handled by StickerChooserBackListener and a native banner
 * ad. onCreate sets the window flags, then the layout, then the views and the ad, and onDestroy
 * releases the ad handles.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.adapters.StickerTabFragmentAdapter;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeBannerAdsFbUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class StickerChooserActivity extends AppCompatActivity {
    private StickerTabFragmentAdapter tabAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView backButton;
    private UnifiedNativeAd nativeAd;
    public static final String STICKER_PATH = "STICKER_PATH";
    private NativeBannerAd bannerAd;


    /**
     * Created at field initialisation and given this activity; initViews attaches it to the back
     * button.
     */
    private View.OnClickListener backClickListener = new StickerChooserBackListener(this);

    private void loadBannerAd() {
        // The returned banner handle is kept so onDestroy can release it.
        bannerAd = NativeBannerAdsFbUtils.addLargeNativeBannerAd(StickerChooserActivity.this, (NativeAdLayout) findViewById
                (R.id.native_banner_ad_container), "YOUR_FB_STICKER_CHOOSER_BANNER_PLACEMENT_ID", new StickerChooserAdsListener(this));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(backClickListener);
        // Uses the support fragment manager, because the adapter manages support-library
        // fragments.
        tabAdapter = new StickerTabFragmentAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(tabAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // Fullscreen is set before setContentView so the layout is built without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_chooser);

        initPlaceholder();
        initViews();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad handles after the base class finishes its own teardown.
        super.onDestroy();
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

    private void initPlaceholder() {
    }
}
