/*
 * Supplies BannerManager's view hooks with AdMob AdView objects: createBanner gets a new view from
 * createView, each show calls resumeView, and a banner whose size changes is torn down through
 * destroyView.
 */
package com.admob.plugin;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class AdViewBanner extends BannerManager {
  protected final View createView(String bannerName, String adUnitId,
      AdSize adSize) {

    AdView adView = new AdView(AdmobUnityPlugin.getCurrentActivity());
    adView.setAdUnitId(adUnitId);
    adView.setAdListener(new AdmobListenerProxy(this, "banner",
        bannerName, super.listener));

    adView.setAdSize(adSize);

    return adView;
  }

  protected final void destroyView(View adView) {
    AdView view = (AdView) adView;
    view.destroy();
    view.setAdListener(null);

  }
  
  /**
   * Loads a fresh ad on every call, so each show of a banner requests new content.
   */
  protected final void resumeView(View view) {
      ((AdView) view).loadAd(this.buildAdRequest());
  }
}
