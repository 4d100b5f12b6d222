package com.admob.plugin;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A controller for interstitial ads.
 */
final class InterstitialController extends AdBase {
  /**
   * This stays null until the first loadInterstitial call.
   */
  InterstitialAd interstitialAd;

  /**
   * It is written on the UI thread by InterstitialStatusUpdater.
   */
  public boolean loaded;

    /**
   * Loads an interstitial ad with the interstitial ad ID.
   */
  public final void loadInterstitial() {

    // The ad is built once with the current adUnitId. Later changes to adUnitId do not reach it.
    if (this.interstitialAd == null) {
      this.interstitialAd = new InterstitialAd(AdmobUnityPlugin.getCurrentActivity());
      this.interstitialAd.setAdUnitId(super.adUnitId);
      this.interstitialAd.setAdListener(new AdmobListenerProxy(this,
          "interstitial", "defaultInterstitial", this.listener));
    }

    // No new request is sent while one is in flight or an ad is already loaded.
    if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
      this.interstitialAd.loadAd(this.buildAdRequest());
    }
  }

    /**
   * Gets a boolean indicated whether or not the interstitial ad is loaded.
   *
   * @return True if the interstitial ad is loaded.
   */
  public final boolean isInterstitialReady() {

    if(this.interstitialAd == null) {
      return false;

    }

    // Off the UI thread, the posted check runs later, so the value returned is from the previous
    // check.
    AdmobUnityPlugin.getCurrentActivity().runOnUiThread(new InterstitialStatusUpdater(this));
    return this.loaded;
  }

    /**
   * Shows the interstitial ad set to the given ad ID.
   */
  public final void showInterstitial() {
    // loadInterstitial must have been called first, because interstitialAd is null until then.
    if (this.interstitialAd.isLoaded()) {
      this.interstitialAd.show();
    }
  }

}
