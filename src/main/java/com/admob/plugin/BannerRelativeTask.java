/*
 * Runs on the UI thread to create a standard banner from the unit id set by initAdmob, keyed by
 * this task's adId. It then passes the same adId and the position to showBanner.
 */
package com.admob.plugin;

final class BannerRelativeTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final int x;
	private final int y;
	private final String adId;
	private final int width;
	private final int height;

	BannerRelativeTask(AdmobUnityPlugin plugin, int x, int y, String adId,
			int width, int height) {
		this.plugin = plugin;
		this.x = x;
		this.y = y;
		this.adId = adId;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		this.plugin.bannerAds.createBanner(width, height,
				this.plugin.bannerAds.adUnitId, adId);
		this.plugin.bannerAds.showBanner(adId,
				x, y, true);
	}
}
