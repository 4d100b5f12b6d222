// Stand-in for the Google Mobile Ads SDK's banner views (an ad service, not rebuilt here). loadAd
// prints the request that would go to the ad server; the answer comes later on the main looper:
// error 1 (invalid request) without a unit id, else loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

abstract class BaseAdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;

	BaseAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		System.out.println(getClass().getSimpleName() + " " + adUnitId + " " + adSize + " " + request);
		final boolean valid = adUnitId != null && !adUnitId.isEmpty();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener == null) {
				return;
			}
			if (valid) {
				adListener.onAdLoaded();
			} else {
				adListener.onAdFailedToLoad(1);
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Empty in this stub; the SDK's destroy releases the ad view.
	 */
	public void destroy() {
	}
}
