/*
 * Adapts an AdMob ad listener so that clicks reach the app's AdsListener, when one was given; load
 * failures are ignored and reported to no one.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.google.android.gms.ads.AdListener;

final class AdClickForwarder extends AdListener {
    final AdsListener listener;

    AdClickForwarder(AdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
