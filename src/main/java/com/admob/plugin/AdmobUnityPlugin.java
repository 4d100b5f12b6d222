/*
 * Singleton entry point called from Unity. It owns one controller each for banners, native
 * banners, interstitials and rewarded video, and passes shared settings and the listener to all
 * four. Each show, load or remove call becomes a Runnable posted to the activity's UI thread. The
 * activity is looked up from UnityPlayer.currentActivity on every call, with the one stored by
 * setContext or an earlier lookup kept as a fallback.
 */
package com.admob.plugin;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * ADMOB的UNITY3D组件的核心实现类
 */
public class AdmobUnityPlugin {

	private Activity activity;
	/**
	 * Created lazily by getInstance; the static helpers use only this instance.
	 */
	private static AdmobUnityPlugin instance;

	// 激励视频是否加载完毕
	boolean rewardedVideoReady = false;

	AdViewBanner bannerAds;// 可以创建多个
	NativeBannerAd nativeBannerAds;// 可以创建多个
	InterstitialController interstitialAds;// 只能创建一个
	RewardedVideoController rewardedVideoAds;// 只能创建一个

	public AdmobUnityPlugin() {
		bannerAds = new AdViewBanner();
		nativeBannerAds = new NativeBannerAd();
		interstitialAds = new InterstitialController();
		rewardedVideoAds = new RewardedVideoController();
	}

	public static Activity getCurrentActivity() {
		try {
			// Reads the static field by reflection. On any failure, such as the Unity classes
			// being absent, the message is printed and the previously stored activity is returned,
			// which may be null.
			Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
			Field currentActivity = classtype.getField("currentActivity");
			AdmobUnityPlugin.getInstance().activity = (Activity) currentActivity.get(classtype);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return AdmobUnityPlugin.getInstance().activity;
	}

	public static AdmobUnityPlugin getInstance() {
		if (instance == null) {
			instance = new AdmobUnityPlugin();
		}
		return instance;
	}

	/**
	 * 初始化ADMOB广告默认设置
	 */
	public void initAdmob(String bannerAdUnitId, String interstitialAdUnitId) {
		// Native banners and rewarded video receive their ids per call.
		interstitialAds.setAdUnitId(interstitialAdUnitId);
		bannerAds.setAdUnitId(bannerAdUnitId);
	}

	public boolean isInterstitialReady() {
		return interstitialAds.isInterstitialReady();
	}

	public boolean isRewardedVideoReady() {
		// The check is posted to the UI thread and the flag is returned at once. When called off
		// that thread the task runs later, so the result can be the value stored by an earlier
		// check.
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new IsRewardedVideoReadyTask(this));
		}
		return rewardedVideoReady;
	}

	/**
	 * 加载全屏广告
	 */
	public void loadInterstitial() {
		// Each public action follows this pattern: post a task to the UI thread and return.
		// Nothing is queued or retried when no activity is found.
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(new LoadInterstitialTask(this));
		}
	}

	/**
	 * 加载激励视频广告
	 */
	public void loadRewardedVideo(String adUnitId) {
		if (getCurrentActivity() != null) {
			getCurrentActivity()
					.runOnUiThread(new LoadRewardedVideoTask(this, adUnitId));
		}
	}

	/**
	 * 悬浮下删除所有广告
	 */
	public void removeAllBanner() {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(new RemoveAllBannerTask(this));
		}
	}

	/**
	 * 根据广告ID删除广告
	 */
	public void removeBanner(String adId) {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(new RemoveBannerTask(this, adId));
		}
	}
	
	/**
	 * 根据广告ID删除原生广告
	 */
	public void removeNativeBanner(String adId) {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(new RemoveNativeBannerTask(this, adId));
		}
	}

	/**
	 * Stores the activity as the fallback for getCurrentActivity and gives all four controllers
	 * the same listener.
	 */
	public void setContext(Activity activity, IAdmobListener listener) {
		this.activity = activity;
		bannerAds.setListener(listener);
		nativeBannerAds.setListener(listener);
		interstitialAds.setListener(listener);
		rewardedVideoAds.setListener(listener);
	}

	/**
	 * Each setter copies the value into all four controllers. buildAdRequest reads them when a
	 * request is built, so set them before loading.
	 */
	public void setForChildren(boolean value) {
		bannerAds.setChildDirected(value);
		nativeBannerAds.setChildDirected(value);
		interstitialAds.setChildDirected(value);
		rewardedVideoAds.setChildDirected(value);
	}

	public void setGender(int gender) {
		bannerAds.setGender(gender);
		nativeBannerAds.setGender(gender);
		interstitialAds.setGender(gender);
		rewardedVideoAds.setGender(gender);
	}

	public void setKeywords(String[] keywords) {
		bannerAds.setKeywords(keywords);
		nativeBannerAds.setKeywords(keywords);
		interstitialAds.setKeywords(keywords);
		rewardedVideoAds.setKeywords(keywords);
	}

	public void setTesting(boolean value) {
		bannerAds.setTesting(value);
		nativeBannerAds.setTesting(value);
		interstitialAds.setTesting(value);
		rewardedVideoAds.setTesting(value);
	}

	/**
	 * 显示悬浮广告，并就行绝对位置定位
	 * 
	 * @param x 左边起始位置
	 * @param y 顶端起始位置
	 * @param width 广告展示宽度
	 * @param height 广告展示高度
	 * @param adId 广告单元ID
	 */
	public void showBannerAbsolute(int x, int y, int width, int height,
			String adId) {
		// The task takes adId before width and height, unlike this method's parameter order.
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new BannerAbsoluteTask(this, x, y, adId, width, height));
		}
	}

	/**
	 * 显示悬浮广告，并就行相对位置定位
	 * 
	 * @param x 左边起始位置
	 * @param y 顶端起始位置
	 * @param width 广告展示宽度
	 * @param height 广告展示高度
	 * @param adId 广告单元ID
	 */
	public void showBannerRelative(int x, int y, int width, int height,
			String adId) {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new BannerRelativeTask(this, x, y, adId, width, height));
		}
	}

	/**
	 * 显示全屏广告
	 */
	public void showInterstitial() {
		if (getCurrentActivity() != null) {
			getCurrentActivity()
					.runOnUiThread(new ShowInterstitialTask(this));
		}
	}

	/**
	 * 显示原生广告，并就行绝对位置定位
	 * 
	 * @param x 左边起始位置
	 * @param y 顶端起始位置
	 * @param width 广告展示宽度
	 * @param height 广告展示高度
	 * @param adId 广告单元ID
	 * @param templateId 广告模板ID
	 */
	public void showNativeBannerAbsolute(int x, int y, int width, int height,
			String adId, String templateId) {
		// adId is passed on as the native unit id, and templateId goes where the standard banner
		// tasks pass their adId.
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new NativeBannerAbsoluteTask(this, x, y, adId, templateId,
							width, height));
		}
	}

	/**
	 * 显示原生广告，并就行相对位置定位
	 * 
	 * @param x 左边起始位置
	 * @param y 顶端起始位置
	 * @param width 广告展示宽度
	 * @param height 广告展示高度
	 * @param adId 广告单元ID
	 * @param templateId 广告模板ID
	 */
	public void showNativeBannerRelative(int x, int y, int width, int height,
			String adId, String templateId) {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new NativeBannerRelativeTask(this, x, y, adId, templateId,
							width, height));
		}
	}

	/**
	 * 显示激励视频
	 */
	public void showRewardedVideo() {
		if (getCurrentActivity() != null) {
			getCurrentActivity().runOnUiThread(
					new ShowRewardedVideoTask(this));
		}
	}
}
