/*
 * Supplies BannerManager's view hooks with native express ad views: createBanner gets views from
 * createView, showBanner and showBannerAndResume call resumeView to request an ad, and resizing a
 * banner goes through destroyView.
 */
package com.admob.plugin;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * An advertisement based on AdMob's native express ad view.
 *
 */
final class NativeBannerAd extends BannerManager {

  protected final View createView(String bannerName, String adUnitId,
      AdSize adSize) {

    NativeExpressAdView adView = new NativeExpressAdView(AdmobUnityPlugin.getCurrentActivity());
    adView.setAdSize(adSize);
    adView.setAdUnitId(adUnitId);
    adView.setAdListener(new AdmobListenerProxy(this, "nativeBanner",
        bannerName, super.listener));

    return adView;

  }

    @Override
  protected final void destroyView(View adView) {
    NativeExpressAdView view = (NativeExpressAdView) adView;
    view.destroy();
    // Clearing the listener drops the view's link to the proxy, which holds this manager.
    view.setAdListener(null);
  }

  protected final void resumeView(View view) {
      ((NativeExpressAdView) view).loadAd(this.buildAdRequest());
  }
}
