/*
 * Runs on the UI thread and asks the interstitial controller to show its ad.
 */
package com.admob.plugin;

final class ShowInterstitialTask implements Runnable {
	private AdmobUnityPlugin plugin;

	ShowInterstitialTask(AdmobUnityPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		this.plugin.interstitialAds.showInterstitial();
	}
}
