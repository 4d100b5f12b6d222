/*
 * Tests drive AdmobUnityPlugin as a Unity game would, through a Robolectric activity. They check
 * three things: the listener events, recorded as "adType eventName param" strings in arrival
 * order; the ad requests that the ad classes' loadAd methods print to System.out; and the panel
 * windows the banners appear in. Each test starts from a fresh singleton created in setUp. Ad
 * answers are posted to the main looper, so they arrive only when a test calls frame().
 */
package com.admob.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Drives the plug-in as a Unity game does; the ads stand-in prints each request it is sent. */
@RunWith(RobolectricTestRunner.class)
public class AdmobUnityPluginTest {
	/** Uppercase MD5 hex of the ANDROID_ID "device-1". */
	private static final String DEVICE_HASH = "D111F50A599B0A9FE3EF9E1C6B68EC88";
	/**
	 * Gravity.LEFT (3) | Gravity.TOP (48) = 51; toGravity gives this for position 1 and for any
	 * position it does not know.
	 */
	private static final int TOP_LEFT = Gravity.LEFT | Gravity.TOP;

	private final List<String> events = new ArrayList<>();
	private final IAdmobListener listener = (adType, eventName, param) -> events
			.add(adType + " " + eventName + " " + param);
	/**
	 * Captures each request line once setUp points System.out here; auto-flush makes every println
	 * visible to requests() at once.
	 */
	private final ByteArrayOutputStream requests = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Activity activity;
	private AdmobUnityPlugin plugin;

	@Before
	public void setUp() throws Exception {
		// setup() takes the activity through to resumed, so it has a window manager that the
		// banner popups are added to.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A fixed ANDROID_ID makes the test-device entry that setTesting adds a known value,
		// DEVICE_HASH.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		UnityPlayer.currentActivity = activity;
		// Clears the private static singleton so getInstance builds a new plugin; otherwise units,
		// banners and request settings from an earlier test would carry over.
		Field instance = AdmobUnityPlugin.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		plugin = AdmobUnityPlugin.getInstance();
		plugin.setContext(activity, listener);
		// Redirected last, so requests() holds only what the test body prints.
		System.setOut(new PrintStream(requests, true));
	}

	@After
	public void restoreStdout() {
		System.setOut(stdout);
	}

	/** What Unity's frame loop lets happen between two calls: the ads' answers arrive. */
	private static void frame() {
		// Runs every task posted to the main looper, including the load answers that the ad
		// classes post from loadAd; before this no load event fires and no ad is ready.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> requests() {
		String printed = requests.toString();
		// The empty case is handled on its own because "".split(...) gives one empty string, which
		// would make an empty buffer count as one request.
		return printed.isEmpty() ? List.of() : List.of(printed.split(System.lineSeparator()));
	}

	private List<View> popups() {
		List<View> shown = new ArrayList<>();
		ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
		for (View view : windowManager.getViews()) {
			// Only panel windows count, which keeps any other window of the activity out of the
			// list.
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type
					== WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
				shown.add(view);
			}
		}
		return shown;
	}

	private List<String> places() {
		List<String> places = new ArrayList<>();
		for (View popup : popups()) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
			places.add(place(params.gravity, params.x, params.y, params.width, params.height));
		}
		return places;
	}

	/** Robolectric's screen is mdpi, so a dp is a pixel. */
	private static String place(int gravity, int x, int y, int width, int height) {
		// For example place(TOP_LEFT, 10, 20, 300, 250) gives "51 at 10,20 size 300x250".
		return gravity + " at " + x + "," + y + " size " + width + "x" + height;
	}

	// The jobs, one test each.

	@Test
	public void connectTakesUnitysActivityAndPassesEventsOn() {
		// The second activity is never set up; the plug-in still reports Unity's activity, so
		// UnityPlayer.currentActivity takes precedence over what setContext is given.
		plugin.setContext(Robolectric.buildActivity(Activity.class).get(), listener);
		assertSame(activity, AdmobUnityPlugin.getCurrentActivity());

		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.loadInterstitial();
		frame();
		// The event's param is the ad's id, defaultInterstitial, because the game names no
		// interstitial.
		assertEquals(List.of("interstitial onAdLoaded defaultInterstitial"), events);
	}

	@Test
	public void initAdmobSetsBannerAndInterstitialUnits() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.showBannerAbsolute(0, 0, 320, 50, "b1");
		plugin.loadInterstitial();
		// The banner's line comes first because it was shown before the interstitial load; the
		// format is "class unit size request", as printed by BaseAdView.loadAd.
		assertTrue(requests().get(0).startsWith("AdView banner-unit 320x50 "));
		assertTrue(requests().get(1).startsWith("InterstitialAd interstitial-unit "));
	}

	@Test
	public void requestSettingsReachEveryLaterRequest() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.setTesting(true);
		plugin.setForChildren(true);
		plugin.setGender(2);
		plugin.setKeywords(new String[] { "game", "puzzle" });
		plugin.loadInterstitial();
		plugin.loadRewardedVideo("video-unit");
		// Both requests carry the same settings, so the plug-in keeps them and applies them to
		// every later request rather than to one load.
		String request = " testDevices=[" + DEVICE_HASH + "] keywords=[game, puzzle] gender=2 childDirected=true";
		assertEquals(List.of("InterstitialAd interstitial-unit" + request, "RewardedVideoAd video-unit" + request),
				requests());
	}

	@Test
	public void showBannerAbsolutePlacesBannerAtXY() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.showBannerAbsolute(10, 20, 300, 250, "b1");
		frame();
		assertEquals(List.of(place(TOP_LEFT, 10, 20, 300, 250)), places());
		assertTrue(events.contains("banner onAdLoaded b1"));
	}

	@Test
	public void showBannerRelativePlacesSmartBannerAtPosition() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		// Position 8 maps to bottom centre, and the second argument, 30, becomes the y offset.
		// Width -1 stays as is, while the -2 height comes out as 50, which AdSize gives when the
		// screen is over 400 dp and at most 720 dp tall.
		plugin.showBannerRelative(8, 30, -1, -2, "b1");
		frame();
		assertEquals(List.of(place(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 30, -1, 50)), places());
		assertTrue(events.contains("banner onAdLoaded b1"));
	}

	@Test
	public void nativeBannersShowBothWaysWithTheirOwnUnit() {
		plugin.showNativeBannerAbsolute(5, 6, 300, 100, "native-unit", "n1");
		// Position 3 maps to top right with no offset.
		plugin.showNativeBannerRelative(3, 0, 300, 100, "native-unit", "n2");
		frame();
		assertEquals(List.of(place(TOP_LEFT, 5, 6, 300, 100), place(Gravity.RIGHT | Gravity.TOP, 0, 0, 300, 100)),
				places());
		assertTrue(requests().get(0).startsWith("NativeExpressAdView native-unit 300x100 "));
		assertTrue(events.containsAll(List.of("nativeBanner onAdLoaded n1", "nativeBanner onAdLoaded n2")));
	}

	@Test
	public void removedBannersHideAndShowAgain() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.showBannerAbsolute(0, 0, 320, 50, "b1");
		plugin.showNativeBannerAbsolute(0, 100, 320, 50, "native-unit", "n1");
		// Neither an unknown id nor a banner id given to removeNativeBanner removes anything, so
		// ordinary and native banners are kept apart by id and type.
		plugin.removeBanner("unknown");
		plugin.removeNativeBanner("b1");
		assertEquals(2, popups().size());

		plugin.removeBanner("b1");
		assertEquals(List.of(place(TOP_LEFT, 0, 100, 320, 50)), places());
		plugin.removeNativeBanner("n1");
		assertEquals(List.of(), places());

		// Ids that were removed can be shown again.
		plugin.showBannerAbsolute(0, 0, 320, 50, "b1");
		plugin.showNativeBannerAbsolute(0, 100, 320, 50, "native-unit", "n1");
		assertEquals(2, popups().size());
		plugin.removeAllBanner();
		assertEquals(List.of(), places());
	}

	@Test
	public void interstitialLoadsAndShows() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		assertFalse(plugin.isInterstitialReady());
		plugin.loadInterstitial();
		// A load alone does not make the ad ready; the answer arrives on the next frame.
		assertFalse(plugin.isInterstitialReady());
		frame();
		assertTrue(plugin.isInterstitialReady());
		plugin.showInterstitial();
		// Showing uses the ad up; in the ad class, show fires opened and closed at once, so both
		// events are already here without a frame.
		assertFalse(plugin.isInterstitialReady());
		assertEquals(List.of("interstitial onAdLoaded defaultInterstitial", "interstitial onAdOpened defaultInterstitial",
				"interstitial onAdClosed defaultInterstitial"), events);
	}

	@Test
	public void rewardedVideoLoadsShowsAndRewards() {
		// No initAdmob is needed for rewarded video, because its unit is passed to each load.
		assertFalse(plugin.isRewardedVideoReady());
		plugin.loadRewardedVideo("video-unit");
		frame();
		assertTrue(plugin.isRewardedVideoReady());
		plugin.showRewardedVideo();
		assertFalse(plugin.isRewardedVideoReady());
		// The reward event carries the amount, 10, instead of the ad's id.
		assertEquals(List.of("rewardedVideo onAdLoaded defaultVideo", "rewardedVideo onAdOpened defaultVideo",
				"rewardedVideo onRewardedVideoStarted defaultVideo", "rewardedVideo onRewarded 10",
				"rewardedVideo onAdClosed defaultVideo"), events);
	}

	@Test
	public void failedLoadsReachTheGameAndRewardedLoadCanRetry() {
		// Without initAdmob the banner has no unit, and the empty video unit also fails with code
		// 1. A second video load after a failure sends a new request, giving 1 banner + 2 video =
		// 3 requests.
		plugin.showBannerAbsolute(0, 0, 320, 50, "b1");
		plugin.loadRewardedVideo("");
		frame();
		plugin.loadRewardedVideo("");
		frame();
		assertEquals(List.of("banner onAdFailedToLoad 1_ERROR_CODE_INVALID_REQUEST",
				"rewardedVideo onAdFailedToLoad 1_ERROR_CODE_INVALID_REQUEST",
				"rewardedVideo onAdFailedToLoad 1_ERROR_CODE_INVALID_REQUEST"), events);
		assertEquals(3, requests().size());
	}

	// The rules the jobs rest on.

	@Test
	public void createBannerPicksSizeFromScreenWidthAndKeepsOrReplacesView() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		// The qualifier widths sit on either side of the size steps: 467 dp gives 320x50, 468
		// gives 468x60 and 728 gives 728x90, with width and height 0 leaving the choice to the
		// plug-in.
		String[] widths = { "w467dp", "w468dp", "w728dp" };
		for (int i = 0; i < widths.length; i++) {
			ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, widths[i]);
			plugin.showBannerAbsolute(0, 0, 0, 0, "b" + i);
		}
		assertEquals(List.of("320x50", "468x60", "728x90"),
				requests().stream().map(request -> request.split(" ")[2]).distinct().toList());

		plugin.removeAllBanner();
		plugin.showBannerAbsolute(0, 0, 320, 50, "b");
		// Each popup is a ViewGroup whose first child is the ad view.
		View adView = ((ViewGroup) popups().get(0)).getChildAt(0);
		plugin.showBannerAbsolute(0, 0, 320, 50, "b");
		// The same id at the same size keeps the existing ad view; a new size replaces it inside
		// the one popup.
		assertSame(adView, ((ViewGroup) popups().get(0)).getChildAt(0));
		plugin.showBannerAbsolute(0, 0, 300, 250, "b");
		assertEquals(1, popups().size());
		assertNotSame(adView, ((ViewGroup) popups().get(0)).getChildAt(0));
	}

	@Test
	public void toGravityMapsNinePositionsAndFallsBackToTopLeft() {
		int[] gravities = { TOP_LEFT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.RIGHT | Gravity.TOP,
				Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
				Gravity.LEFT | Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				Gravity.RIGHT | Gravity.BOTTOM };
		// Positions 1 to 9 go row by row, top to bottom and left to right, as in the gravities
		// array.
		for (int position = 1; position <= 9; position++) {
			assertEquals(gravities[position - 1], AdBase.toGravity(position));
		}
		assertEquals(TOP_LEFT, AdBase.toGravity(10));
	}

	@Test
	public void requestMapsGenderAndLeavesOutWhatIsNotSet() {
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.setGender(1);
		plugin.loadInterstitial();
		// Gender 1 is passed through, 3 leaves gender unset (null), and a change affects only the
		// loads after it. The test-device list stays empty and childDirected stays null when their
		// setters are never called.
		plugin.setGender(3);
		plugin.loadRewardedVideo("video-unit");
		assertEquals(List.of("InterstitialAd interstitial-unit testDevices=[] keywords=[] gender=1 childDirected=null",
				"RewardedVideoAd video-unit testDevices=[] keywords=[] gender=null childDirected=null"), requests());
	}

	@Test
	public void failuresAreNamedByCode() {
		// The proxies are built on the plug-in's own interstitialAds and rewardedVideoAds fields,
		// with a type label and an id, so failures can be fed in directly without loading.
		AdmobListenerProxy interstitial = new AdmobListenerProxy(plugin.interstitialAds, "interstitial", "i", listener);
		AdmobListenerProxy video = new AdmobListenerProxy(plugin.rewardedVideoAds, "rewardedVideo", "v", listener);
		List<String> expected = new ArrayList<>();
		String[] names = { "0_ERROR_CODE_INTERNAL_ERROR", "1_ERROR_CODE_INVALID_REQUEST", "2_ERROR_CODE_NETWORK_ERROR",
				"3_ERROR_CODE_NO_FILL", "7_unknow error" };
		for (String name : names) {
			// The code is the name's first character, which works because every code here is one
			// digit; 7 stands for a code outside 0 to 3.
			int code = Integer.parseInt(name.substring(0, 1));
			interstitial.onAdFailedToLoad(code);
			video.onRewardedVideoAdFailedToLoad(code);
			expected.add("interstitial onAdFailedToLoad " + name);
			expected.add("rewardedVideo onAdFailedToLoad " + name);
		}
		assertEquals(expected, events);
	}

	@Test
	public void callsAreDroppedWhileNoActivityIsAvailable() {
		// With no Unity activity, every call leaves no request, event or ready ad even after a
		// frame, although setUp gave setContext an activity.
		UnityPlayer.currentActivity = null;
		plugin.initAdmob("banner-unit", "interstitial-unit");
		plugin.showBannerAbsolute(0, 0, 320, 50, "b1");
		plugin.showBannerRelative(0, 0, 320, 50, "b2");
		plugin.showNativeBannerAbsolute(0, 0, 320, 50, "native-unit", "n1");
		plugin.showNativeBannerRelative(0, 0, 320, 50, "native-unit", "n2");
		plugin.removeBanner("b1");
		plugin.removeNativeBanner("n1");
		plugin.removeAllBanner();
		plugin.loadInterstitial();
		plugin.showInterstitial();
		plugin.loadRewardedVideo("video-unit");
		plugin.showRewardedVideo();
		assertFalse(plugin.isInterstitialReady());
		assertFalse(plugin.isRewardedVideoReady());
		frame();
		assertEquals(List.of(), requests());
		assertEquals(List.of(), events);
	}
}
