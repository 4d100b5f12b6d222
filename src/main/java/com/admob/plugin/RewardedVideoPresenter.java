/*
 * Runs on the UI thread to show the rewarded video only when one is loaded, then refreshes
 * rewardReady from the ad's loaded state.
 */
package com.admob.plugin;

final class RewardedVideoPresenter implements Runnable {
  private RewardedVideoController owner;

  RewardedVideoPresenter(RewardedVideoController rewardedVideo) {
    this.owner = rewardedVideo;
  }

  public final void run() {
    if (this.owner.rewardedVideoAd != null && this.owner.rewardedVideoAd.isLoaded()) {
      this.owner.rewardedVideoAd.show();
      this.owner.rewardReady = this.owner.rewardedVideoAd.isLoaded();
    }
  }

}
