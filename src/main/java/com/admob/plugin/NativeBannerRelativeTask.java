/*
 * Runs on the UI thread to create a native banner from the per-call unit id, passing the template
 * id where standard banners pass their adId. It then calls showBanner with that template id and
 * the x, y position.
 */
package com.admob.plugin;

final class NativeBannerRelativeTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final int x;
	private final int y;
	private final String adUnitId;
	private final String templateId;
	private final int width;
	private final int height;

	NativeBannerRelativeTask(AdmobUnityPlugin plugin, int x, int y,
			String adUnitId, String templateId, int width, int height) {
		this.plugin = plugin;
		this.x = x;
		this.y = y;
		this.adUnitId = adUnitId;
		this.templateId = templateId;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		this.plugin.nativeBannerAds.createBanner(width, height, adUnitId, templateId);
		this.plugin.nativeBannerAds.showBanner(templateId, x,
				y, true);
	}
}
