/*
 * Runs on the UI thread and hands the per-call unit id to a RewardedVideoLoader for the rewarded
 * controller; posting from the UI thread runs it at once.
 */
package com.admob.plugin;

final class LoadRewardedVideoTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final String adUnitId;

	LoadRewardedVideoTask(AdmobUnityPlugin plugin, String adUnitId) {
		this.plugin = plugin;
		this.adUnitId = adUnitId;
	}

	@Override
	public final void run() {
		if (this.plugin.rewardedVideoAds != null) {
			AdmobUnityPlugin.getCurrentActivity().runOnUiThread(
					new RewardedVideoLoader(this.plugin.rewardedVideoAds, adUnitId));
		}
	}
}
