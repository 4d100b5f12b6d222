package com.admob.plugin;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * A controller for maintaining the life cycle of rewarded video ads in Unity.
 *
 */
final class RewardedVideoController extends AdBase {
  /**
   * This is created lazily by RewardedVideoLoader on the UI thread.
   */
  RewardedVideoAd rewardedVideoAd;

  /**
   * It guards the create-and-request step in RewardedVideoLoader.
   */
  public final Object lock = new Object();

  public boolean rewardReady;

  /**
   * While this is true, RewardedVideoLoader sends no further request.
   */
  public boolean loadRequested;

  /**
   * Loads a rewarded video ad with the provided ad unit ID.
   *
   * @param adUnitId The ad unit ID to request an ad with.
   */
  public final void loadRewardedVideo(String adUnitId) {
    // The load runs on the UI thread, and the unit id goes only into that request.
    AdmobUnityPlugin.getCurrentActivity().runOnUiThread(new RewardedVideoLoader(this, adUnitId));
  }

  /**
   * This returns the previous check's value. It is false before any ad exists.
   */
  public final boolean isRewardedVideoReady() {
    AdmobUnityPlugin.getCurrentActivity().runOnUiThread(new RewardedVideoStatusUpdater(this));
    return this.rewardReady;
  }

  /**
   * Shows a rewarded video.
   */
  public final void showRewardedVideo() {
    AdmobUnityPlugin.getCurrentActivity().runOnUiThread(new RewardedVideoPresenter(this));
  }
}
