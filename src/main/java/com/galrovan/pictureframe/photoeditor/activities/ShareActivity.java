/*
 * Shows a saved photo, its path, and a horizontal row of the apps that can receive it as an
 * ACTION_SEND image, so the user can pick a share target. The path comes from the SHARE_PHOTO_PATH
 * extra; without it the activity finishes at once. queryShareTargets must run before initViews
 * because the adapter is built from packageManager and shareResolveInfos, which it fills.
 * photoPath and shareResolveInfos have package access, so other classes in this package can read
 * them.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.adapters.ItemClickListener;
import com.galrovan.pictureframe.photoeditor.adapters.ShareAppsAdapter;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
    public static final String SHARE_PHOTO_PATH = "SHARE_PHOTO_PATH";
    public static final int APP_GRID_SPAN_COUNT = 4;

    //views
    private ImageView previewImage, backButton, saveButton;
    private TextView pathText;
    private RecyclerView appsList;
    /**
     * Both listeners are created at field initialisation, before onCreate, and are handed this
     * activity.
     */
    private View.OnClickListener clickListener = new ShareClickListener(this);
    private ItemClickListener itemClickListener = new ShareTargetClickListener(this);

    //data
    String photoPath;
    /**
     * Activities that accept the image share intent; filled by queryShareTargets.
     */
    List<ResolveInfo> shareResolveInfos;
    private PackageManager packageManager;
    private UnifiedNativeAd nativeAd;
    private NativeAd fbNativeAd;

    private void initViews() {
        pathText = (TextView) findViewById(R.id.txtPath);
        // Needs photoPath already set, which onCreate does before calling initViews.
        pathText.setText(photoPath);

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(clickListener);

        saveButton = (ImageView) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(clickListener);

        previewImage = (ImageView) findViewById(R.id.imgvPreview);
        previewImage.setOnClickListener(new ViewPhotoClickListener(this));

        File photoFile = new File(photoPath);
        // Picasso decodes the file off the main thread and sets it on previewImage.
        Picasso.with(getApplicationContext()).load(photoFile).into(previewImage);

        appsList = (RecyclerView) findViewById(R.id.rcvShareApps);
        // The adapter receives the PackageManager together with the resolve list it shows.
        ShareAppsAdapter adapter = new ShareAppsAdapter(this, packageManager, shareResolveInfos);
        appsList.setAdapter(adapter);

        // Horizontal so the share targets scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        appsList.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(R.layout.activity_share);

        Intent intent = getIntent();
        // The else branch matters because finish() does not end onCreate; without it the setup
        // below would run with no path.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(SHARE_PHOTO_PATH))) {
            finish();
        } else {
            photoPath = intent.getStringExtra(SHARE_PHOTO_PATH);
            // Runs before initViews, whose adapter needs the query results.
            queryShareTargets();
            initViews();
            loadNativeAd();
        }

    }

    @Override
    protected void onDestroy() {
        NativeAdsUtils.destroy(nativeAd);
        NativeAdsFbUtils.destroy(fbNativeAd);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadNativeAd() {
        fbNativeAd = NativeAdsFbUtils.addLargeNativeAd(ShareActivity.this,
                (RelativeLayout) findViewById(R.id.layoutNativeAds),
                "YOUR_FB_SHARE_NATIVE_PLACEMENT_ID",
                new ShareAdsListener(this));
    }

    private void queryShareTargets() {
        this.packageManager = getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File photoFile = new File(photoPath);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.galrovan.pictureframe.photoeditor.provider",
                    photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        this.shareResolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
    }
}
