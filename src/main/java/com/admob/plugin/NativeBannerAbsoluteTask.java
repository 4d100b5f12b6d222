/*
 * Runs on the UI thread to create a native banner from the per-call unit id, with the template id
 * as the fourth argument. It then shows the banner at x, y through showBannerAndResume, using the
 * template id as the identifier.
 */
package com.admob.plugin;

final class NativeBannerAbsoluteTask implements Runnable {
	private AdmobUnityPlugin plugin;
	private final int x;
	private final int y;
	private final String adUnitId;
	private final String templateId;
	private final int width;
	private final int height;

	NativeBannerAbsoluteTask(AdmobUnityPlugin plugin, int x, int y,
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
		this.plugin.nativeBannerAds.showBannerAndResume(templateId, x,
				y, true);
	}
}
