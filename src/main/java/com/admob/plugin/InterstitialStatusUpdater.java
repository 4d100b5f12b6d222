package com.admob.plugin;

/**
 * Updates an interstitial controller's status by checking if the interstitial
 * is loaded.
 *
 */
final class InterstitialStatusUpdater implements Runnable {
  private InterstitialController owner;

  InterstitialStatusUpdater(InterstitialController controller) {
    this.owner = controller;
  }

    /**
   * Runs the updater.
   */
  public final void run() {
    // interstitialAd is non-null here because isInterstitialReady checks it before posting this
    // runnable.
    this.owner.loaded = this.owner.interstitialAd.isLoaded();
  }

}
