/*
 * Adapts AdMob banner, interstitial and rewarded video callbacks into a single
 * IAdmobListener.onAdmobEvent(adType, event, detail) call, so the Unity side sees the same event
 * names for every ad type. Load callbacks also update the owning controller by casting adBase to
 * its concrete type, so the adType and adBase given to the constructor must match. Events are
 * dropped when listener is null, but the state updates still happen.
 */
package com.admob.plugin;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * ADMOB事件监听器代理类
 */
public class AdmobListenerProxy extends AdListener implements
		RewardedVideoAdListener {
	private AdBase adBase;
	private String adType;
	private String adId;

	/**
	 * Public and non-final, so it can be replaced after construction; every callback reads it at
	 * call time.
	 */
	public IAdmobListener listener;

	public AdmobListenerProxy(AdBase adBase, String adType, String adId,
			IAdmobListener listener) {
		this.adBase = adBase;
		this.adType = adType;
		this.adId = adId;
		this.listener = listener;
	}

	// 事件监听器代理类实现

	@Override
	public void onAdClosed() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdClosed", adId);
		}

	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (listener != null) {
			String errorName = "unknow error";
			if (errorCode == 0) {
				errorName = "ERROR_CODE_INTERNAL_ERROR";
			} else if (errorCode == 1) {
				errorName = "ERROR_CODE_INVALID_REQUEST";
			} else if (errorCode == 2) {
				errorName = "ERROR_CODE_NETWORK_ERROR";
			} else if (errorCode == 3) {
				errorName = "ERROR_CODE_NO_FILL";
			}
			// The detail is the code joined to its name: code 3 gives "3_ERROR_CODE_NO_FILL", and
			// an unlisted code 7 gives "7_unknow error".
			String msg = errorCode + "_" + errorName;
			listener.onAdmobEvent(adType, "onAdFailedToLoad", msg);
		}
	}
	@Override
	public void onAdLeftApplication() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdLeftApplication", adId);
		}
	}
	@Override
	public void onAdLoaded() {
		// Marks the interstitial as loaded; banner and native banner types report to their
		// controller under adId.
		if ("interstitial".equals(adType)) {
			((InterstitialController) adBase).loaded = true;
		}
		if ("banner".equals(adType) || "nativeBanner".equals(adType)) {
			((BannerManager) adBase).onBannerLoaded(adId);
		}
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdLoaded", adId);
		}
	}

	@Override
	public void onAdOpened() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdOpened", adId);
		}
	}

	@Override
	public void onRewarded(RewardItem item) {
		if (listener != null) {
			// The detail carries the reward amount rather than adId.
			listener.onAdmobEvent(adType, "onRewarded", "" + item.getAmount());
		}
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Reported under the same event names as banners and interstitials.
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdClosed", adId);
		}
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		((RewardedVideoController) adBase).loadRequested = false;
		if (listener != null) {
			String errorName = "unknow error";
			if (errorCode == 0) {
				errorName = "ERROR_CODE_INTERNAL_ERROR";
			} else if (errorCode == 1) {
				errorName = "ERROR_CODE_INVALID_REQUEST";
			} else if (errorCode == 2) {
				errorName = "ERROR_CODE_NETWORK_ERROR";
			} else if (errorCode == 3) {
				errorName = "ERROR_CODE_NO_FILL";
			}
			String msg = errorCode + "_" + errorName;
			listener.onAdmobEvent(adType, "onAdFailedToLoad", msg);
		}
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdLeftApplication", adId);
		}
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		((RewardedVideoController) adBase).loadRequested = false;
		((RewardedVideoController) adBase).rewardReady = true;
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdLoaded", adId);
		}
	}

	@Override
	public void onRewardedVideoAdOpened() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onAdOpened", adId);
		}
	}

	@Override
	public void onRewardedVideoStarted() {
		if (listener != null) {
			listener.onAdmobEvent(adType, "onRewardedVideoStarted", adId);
		}
	}
}
