// Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not rebuilt here): a size in dp.
// A width of -1 spans the screen and a height of -2 follows the screen's height, as SMART_BANNER does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getWidthInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return width == -1 ? metrics.widthPixels : Math.round(width * metrics.density);
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int heightDp = height;
		if (height == -2) {
			float screenHeightDp = metrics.heightPixels / metrics.density;
			heightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
		}
		return Math.round(heightDp * metrics.density);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
