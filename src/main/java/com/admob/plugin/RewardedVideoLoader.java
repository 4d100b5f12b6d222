/*
 * Runs on the UI thread to start a rewarded video load: it creates the shared ad instance and its
 * listener once, then requests an ad unless one is loaded or already requested.
 */
package com.admob.plugin;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

final class RewardedVideoLoader implements Runnable {
  private RewardedVideoController owner;

  private final String adUnitId;

  RewardedVideoLoader(RewardedVideoController rewardedVideo,
      String adUnitId) {
    this.owner = rewardedVideo;
    this.adUnitId = adUnitId;
  }

  public final void run() {
    // Holding the controller's lock keeps two loaders from both creating the instance or both
    // requesting a load.
    synchronized (this.owner.lock) {
      if (this.owner.rewardedVideoAd == null) {
        this.owner.rewardedVideoAd = MobileAds
            .getRewardedVideoAdInstance(AdmobUnityPlugin
                .getCurrentActivity());
        this.owner.rewardedVideoAd.setRewardedVideoAdListener(new AdmobListenerProxy(
            this.owner, "rewardedVideo", "defaultVideo", this.owner.listener));
      }

      if (this.owner.loadRequested || this.owner.rewardedVideoAd.isLoaded()) {
        return;
      }

      Bundle bundle = new Bundle();
      bundle.putBoolean("_noRefresh", true);
      this.owner.rewardedVideoAd.loadAd(this.adUnitId,
          this.owner.buildAdRequest());
      this.owner.loadRequested = true;
    }
  }
}
