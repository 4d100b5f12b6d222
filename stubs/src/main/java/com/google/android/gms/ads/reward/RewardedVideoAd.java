// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (an ad service, not rebuilt here). loadAd
// prints the request that would go to the ad server; the answer comes later on the main looper:
// error 1 (invalid request) without a unit id, else loaded until shown. Showing rewards 10.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
	private static final int REWARD_AMOUNT = 10;

	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		System.out.println("RewardedVideoAd " + adUnitId + " " + request);
		final boolean valid = adUnitId != null && !adUnitId.isEmpty();
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = valid;
			if (listener == null) {
				return;
			}
			if (valid) {
				listener.onRewardedVideoAdLoaded();
			} else {
				listener.onRewardedVideoAdFailedToLoad(1);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the SDK, no video plays: every callback through closed fires at once.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(() -> REWARD_AMOUNT);
			listener.onRewardedVideoAdClosed();
		}
	}
}
