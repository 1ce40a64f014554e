/*
 * Shared screen frame for both pickers: it builds the header, the optional ad banner and the album
 * list, and leaves the layout and the done action to subclasses. onCreate runs in a fixed order:
 * it inflates the subclass layout before looking up views, then sizes thumbnails, loads ads and
 * places the album fragment in R.id.container. Back and the back button report RESULT_CANCELED,
 * and subclasses overwrite that with their own result before finishing.
 */
package com.mirolin.photopicker.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolin.photopicker.LibConfig;
import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.fragment.PhotoAlbumFragment;
import com.mirolin.universal.ads.AdConfig;
import com.mirolin.universal.ads.UniversalBanner;

public abstract class PickerBaseActivity extends Activity implements View.OnClickListener {

    protected static final String ALBUM_FRAGMENT_TAG = "ALBUM_FRAGMENT_TAG";
    protected TextView txtTitle;
    protected ImageView btnBack;
    protected ImageView btnDone;
    protected RelativeLayout adContainer;

    protected UniversalBanner banner;

    protected abstract int getContentViewLayoutId();

    protected abstract void onDone();

    protected void initConfig() {
        // Thumbnails are square: the height copies the width, which is read in pixels from the
        // grid item dimension.
        LibConfig.getInstance().thumbW =
                getResources().getDimensionPixelSize(R.dimen.image_grid_item_width);
        LibConfig.getInstance().thumbH = LibConfig.getInstance().thumbW;
    }

    @Override
    public void onBackPressed() {
        // The canceled result is set first. If a photo grid is on the fragment back stack, super
        // pops it instead of finishing, and a later setResult replaces this value.
        if (getParent() == null) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            getParent().setResult(Activity.RESULT_CANCELED);
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.btnDone) {
            onDone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        if (LibConfig.getInstance().isFullScreenMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        // Views can only be looked up after the subclass layout is inflated, so setupViews has to
        // follow this call.
        setContentView(getContentViewLayoutId());

        setupViews();

        initConfig();

        setupAds();

        // The album list is added without a back stack entry, so it is the bottom screen and Back
        // while it shows finishes the activity.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new PhotoAlbumFragment(), ALBUM_FRAGMENT_TAG).commit();
    }

    @Override
    protected void onDestroy() {
        // banner stays null when setupAds found no config, so each lifecycle forward checks it
        // first.
        if (banner != null) {
            banner.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (banner != null) {
            banner.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (banner != null) {
            banner.onResume();
        }
        super.onResume();
    }

    protected void setupAds() {
        AdConfig adConfig = PhotoPicker.getInstance().getAdConfig();
        // With no config, or with ads removed through PhotoPicker, no banner is created and the
        // banner container is left untouched.
        if (adConfig == null) {
            return;
        }

        adContainer = (RelativeLayout) findViewById(R.id.banner);
        banner = new UniversalBanner(this, adConfig, adContainer);
        banner.loadAd();
    }

    protected void setupViews() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(LibConfig.getInstance().title);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        btnDone = (ImageView) findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
    }
}
