/*
 * Runs on the UI thread and asks the interstitial controller to load its ad.
 */
package com.admob.plugin;

final class LoadInterstitialTask implements Runnable {
	private AdmobUnityPlugin plugin;

	LoadInterstitialTask(AdmobUnityPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		this.plugin.interstitialAds.loadInterstitial();
	}
}
