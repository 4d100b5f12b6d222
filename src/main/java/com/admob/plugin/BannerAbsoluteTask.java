package com.admob.plugin;

final class BannerAbsoluteTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final int x;
	private final int y;
	private final String adId;
	private final int width;
	private final int height;

	BannerAbsoluteTask(AdmobUnityPlugin plugin, int x, int y, String adId,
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
		// The third argument is the unit id set by initAdmob. This task's own adId goes fourth
		// and again to showBannerAndResume.
		this.plugin.bannerAds.createBanner(width, height,
				this.plugin.bannerAds.adUnitId, adId);
		this.plugin.bannerAds.showBannerAndResume(adId,
				x, y, true);
	}
}
