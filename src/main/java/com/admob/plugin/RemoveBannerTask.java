package com.admob.plugin;

final class RemoveBannerTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final String adId;

	RemoveBannerTask(AdmobUnityPlugin plugin, String adId) {
		this.plugin = plugin;
		this.adId = adId;
	}

	@Override
	public final void run() {
		// Affects only the standard banner keyed by adId. Native banners are separate.
		this.plugin.bannerAds.pauseBanner(adId);
	}
}
