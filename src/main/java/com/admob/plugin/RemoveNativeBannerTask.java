package com.admob.plugin;

final class RemoveNativeBannerTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final String adId;

	RemoveNativeBannerTask(AdmobUnityPlugin plugin, String adId) {
		this.plugin = plugin;
		this.adId = adId;
	}

	@Override
	public final void run() {
		// Affects only the native banner keyed by adId. Standard banners are untouched.
		this.plugin.nativeBannerAds.pauseBanner(adId);
	}
}
