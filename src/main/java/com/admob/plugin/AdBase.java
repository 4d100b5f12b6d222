/*
 * Holds targeting settings shared by the ad controllers and turns them into an AdMob AdRequest. It
 * also offers static helpers: the current Unity activity, conversions between sp, dp and px, the
 * screen size in dp, and a 1 to 9 grid position mapped to a Gravity. Setters only store values,
 * and buildAdRequest reads them each time it runs, so a change applies to the next request built.
 */
package com.admob.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.google.android.gms.ads.AdRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ADMOB广告基础控制类
 */
class AdBase {
	/**
	 * These are read by buildAdRequest. Their defaults (false, null, 0, false) add nothing to a
	 * request.
	 */
	private boolean testMode;
	private String[] keywords;
	private int gender;
	private boolean childDirected;
	/**
	 * Protected so subclasses can read them directly; BannerAbsoluteTask, for example, reads
	 * adUnitId from the banner controller.
	 */
	protected IAdmobListener listener;
	protected String adUnitId;

	/**
	 * 设置是否展示儿童广告
	 */
	public final void setChildDirected(boolean value) {
		this.childDirected = value;
	}

	/**
	 * 设置性别
	 */
	public final void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * 设置基础事件监听器
	 */
	public final void setListener(IAdmobListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置广告ID
	 */
	public final void setAdUnitId(String id) {
		this.adUnitId = id;
	}

	/**
	 * 设置用于测试
	 */
	public final void setTesting(boolean flag) {
		testMode = flag;
	}

	/**
	 * 设置关键词
	 */
	public final void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	protected final AdRequest buildAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		// Test mode registers this device as a test device under its hashed ANDROID_ID, found
		// through the current Unity activity.
		if (testMode) {
			builder.addTestDevice(this
					.getHashedDeviceId(AdmobUnityPlugin.getCurrentActivity()));
		}
		// Only a true value is tagged; false leaves the child-directed tag unset rather than
		// sending false.
		if (childDirected) {
			builder.tagForChildDirectedTreatment(childDirected);
		}
		// 1 maps to male and 2 to female; any other value, including the default 0, sets no
		// gender.
		if (gender == 1) {
			builder.setGender(AdRequest.GENDER_MALE);
		} else if (gender == 2) {
			builder.setGender(AdRequest.GENDER_FEMALE);
		}
		if (keywords != null) {
			for (String keyword : keywords)
				builder.addKeyword(keyword);
		}
		return builder.build();
	}

	/**
	 * 获取当前Activity
	 */
	public static Activity getActivity() {
		return AdmobUnityPlugin.getCurrentActivity();
	}

	/**
	 * 获取设备Hash值
	 */
	private String getHashedDeviceId(Activity activity) {
		String androidId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Returns the MD5 of ANDROID_ID as 32 uppercase hex digits.
		return md5(androidId).toUpperCase();
	}

	private static String md5(String string) {
		String s = "";
		byte[] t_bt;
		try {
			MessageDigest t_md = MessageDigest.getInstance("MD5");
			t_md.update(string.getBytes());

			t_bt = t_md.digest();
			StringBuffer t_sb = new StringBuffer();
			for (int i = 0; i < t_bt.length; i++) {
				// Masking with 0xFF turns the signed byte into 0 to 255 before formatting. For
				// example, byte -1 gives "ff" and byte 10 gives "a", which the loop pads to "0a",
				// so every byte yields two digits.
				String t_s = Integer.toHexString(0xFF & t_bt[i]);
				while (t_s.length() < 2)
					t_s = "0" + t_s;
				t_sb.append(t_s);
			}
			s = t_sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return s;
	}

	/**
	 * 获取错误代码的文字名称
	 */
	private static String getErrorName(int errorCode) {
		String errorName = String.valueOf(errorCode);
		if (errorCode == 0) {
			errorName = "ERROR_CODE_ERNAL_ERROR";
		} else if (errorCode == 1) {
			errorName = "ERROR_CODE_INVALID_REQUEST";
		} else if (errorCode == 2) {
			errorName = "ERROR_CODE_NETWORK_ERROR";
		} else if (errorCode == 3) {
			errorName = "ERROR_CODE_NO_FILL";
		}
		return errorName;
	}

	/**
	 * SP转PX辅助方法
	 */
	private static int spToPx(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds to the nearest value for non-negative input.
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * PX转SP辅助方法
	 */
	private static int pxToSp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * DP转PX辅助方法
	 */
	private static int dpToPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds half away from zero: at density 1.5, 25 dp gives 37.5 + 0.5 = 38 px, and -25 dp
		// gives -38.
		return (int) (dipValue * scale
				+ (dipValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * PX转DP辅助方法
	 */
	public static int pxToDp(Context context, int pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale
				+ (pxValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * 获取DP尺寸
	 */
	public static Point getScreenDpSize(Activity context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int screenPxWidth = displayMetrics.widthPixels;
		int screenPxHeigth = displayMetrics.heightPixels;
		// For example, 1080 x 1920 px at density 3.0 gives 360 x 640 dp.
		int screenDpWidth = pxToDp(context, screenPxWidth);
		int screenDpHeight = pxToDp(context, screenPxHeigth);
		return new Point(screenDpWidth, screenDpHeight);
	}

	/**
	 * 坐标系统转换方法
	 */
	public static int toGravity(int i) {
		// Positions form a 3 by 3 grid numbered row by row from the top-left: 2 is top-centre, 5
		// is centre, 8 is bottom-centre and 9 is bottom-right. 1 and any unlisted value fall back
		// to top-left.
		int gravity = Gravity.LEFT | Gravity.TOP;
		switch (i) {
		case 2:
			gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			break;
		case 3:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		case 4:
			gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case 5:
			gravity = Gravity.CENTER;
			break;
		case 6:
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		case 7:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 8:
			gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			break;
		case 9:
			gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			break;
		}
		return gravity;
	}
}
