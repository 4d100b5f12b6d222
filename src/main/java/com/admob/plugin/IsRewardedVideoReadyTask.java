/*
 * Copies the rewarded controller's rewardReady flag into the plugin for isRewardedVideoReady to
 * return.
 */
package com.admob.plugin;

final class IsRewardedVideoReadyTask implements Runnable {
	private AdmobUnityPlugin plugin;

	IsRewardedVideoReadyTask(AdmobUnityPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		if (this.plugin.rewardedVideoAds != null) {
			RewardedVideoController controller = this.plugin.rewardedVideoAds;
			// This already runs on the UI thread, so the updater runs at once, before the flag is
			// read.
			AdmobUnityPlugin.getCurrentActivity().runOnUiThread(
					new RewardedVideoStatusUpdater(controller));
			this.plugin.rewardedVideoReady = controller.rewardReady;
		}
	}
}
