/*
 * Runs on the UI thread and calls pauseAllBanners on both the standard and the native banner
 * controllers.
 */
package com.admob.plugin;

final class RemoveAllBannerTask implements Runnable {
	private AdmobUnityPlugin plugin;

	RemoveAllBannerTask(AdmobUnityPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		this.plugin.bannerAds.pauseAllBanners();
		this.plugin.nativeBannerAds.pauseAllBanners();
	}
}
