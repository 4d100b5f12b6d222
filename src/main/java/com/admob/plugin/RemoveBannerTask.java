package com.admob.plugin;

final class RemoveBannerTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final String adUnitId;

	RemoveBannerTask(AdmobUnityPlugin plugin, String adUnitId) {
		this.plugin = plugin;
		this.adUnitId = adUnitId;
	}

	@Override
	public final void run() {
		// Affects only the standard banner keyed by adUnitId. Native banners are separate.
		this.plugin.bannerAds.pauseBanner(adUnitId);
	}
}
