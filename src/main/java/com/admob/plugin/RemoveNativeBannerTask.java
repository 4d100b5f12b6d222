package com.admob.plugin;

final class RemoveNativeBannerTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final String adUnitId;

	RemoveNativeBannerTask(AdmobUnityPlugin plugin, String adUnitId) {
		this.plugin = plugin;
		this.adUnitId = adUnitId;
	}

	@Override
	public final void run() {
		// Affects only the native banner keyed by adUnitId. Standard banners are untouched.
		this.plugin.nativeBannerAds.pauseBanner(adUnitId);
	}
}
