/*
 * Runs on the UI thread and runs a RewardedVideoPresenter for the rewarded controller; posting
 * from the UI thread runs it at once.
 */
package com.admob.plugin;

final class ShowRewardedVideoTask implements Runnable {
	private AdmobUnityPlugin plugin;

	ShowRewardedVideoTask(AdmobUnityPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		if (this.plugin.rewardedVideoAds != null) {
			AdmobUnityPlugin.getCurrentActivity().runOnUiThread(
					new RewardedVideoPresenter(this.plugin.rewardedVideoAds));
		}
	}
}
