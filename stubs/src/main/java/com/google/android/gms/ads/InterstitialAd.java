// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here). loadAd
// prints the request that would go to the ad server; the answer comes later on the main looper:
// error 1 (invalid request) without a unit id, else loaded until shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		System.out.println("InterstitialAd " + adUnitId + " " + request);
		loading = true;
		final boolean valid = adUnitId != null && !adUnitId.isEmpty();
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			loaded = valid;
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

	public boolean isLoading() {
		return loading;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the SDK, no ad appears: opened and closed fire at once.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}
}
