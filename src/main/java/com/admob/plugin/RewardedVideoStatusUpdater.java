package com.admob.plugin;

/**
 * Updates a rewarded video controller's status by checking if a reward has been
 * loaded.
 *
 */
final class RewardedVideoStatusUpdater implements Runnable {
  private RewardedVideoController owner;

  RewardedVideoStatusUpdater(RewardedVideoController rewardedVideo) {
    this.owner = rewardedVideo;
  }

  /**
   * Runs the updater.
   */
  public final void run() {
    // Before the first load there is no ad, so rewardReady keeps its earlier value, which starts
    // as false.
    if (this.owner.rewardedVideoAd != null) {
      this.owner.rewardReady = this.owner.rewardedVideoAd.isLoaded();
    }

  }

}
