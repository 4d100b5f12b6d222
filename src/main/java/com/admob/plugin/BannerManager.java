package com.admob.plugin;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A manager for the creation and displaying of google ADS.
 */
abstract class BannerManager extends AdBase {
  /**
   * The banner maps are all keyed by banner name. Views, sizes and popupWindows are added and
   * removed together, so pauseBanner can read the popup of any name found in views.
   */
  private HashMap<String, PopupWindow> popupWindows = new HashMap<>();

  private HashMap<String, View> views = new HashMap<>();

  private HashMap<String, AdSize> sizes = new HashMap<>();

    /**
   * Creates a view from the provided information.
   *
   * @param bannerName The name of the banner.
   * @param adUnitId The ad unit ID to load the ad from.
   * @param size The size of the banner.
   * @return A view with the provided information.
   */
  protected abstract View createView(String bannerName, String adUnitId,
      AdSize size);

    /**
   * Destroys an ad view.
   *
   * @param adView The view that will be destroyed.
   */
  protected abstract void destroyView(View adView);

  private HashMap<String, Boolean> visibilityFlags = new HashMap<>();

    /**
   * Creates a banner with the given parameters, replacing an existing banner
   * of the same name if its size differs.
   *
   * @param width The banner width in dp (-1 with a height of -2 gives a smart
   *        banner, 0 with a height of 0 picks a size from the screen width)
   * @param height The banner height in dp
   * @param adUnitId The ad unit ID to use for the banner.
   * @param bannerName The id to use for future references to the banner.
   * @return The ID of the banner to use.
   */
  public final String createBanner(int width, int height, String adUnitId,
      String bannerName) {
    // The dp values are used as given unless one of the two special pairs below applies.
    AdSize adSize = new AdSize(width, height);

    if (width == -1 && height == -2) {
      adSize = AdSize.SMART_BANNER;
    }

    // A 0 by 0 request picks a size from the screen width in dp. For example, 500 dp gives
    // FULL_BANNER (468 ≤ 500 < 728). The height is computed but plays no part in the choice.
    if (width == 0 && height == 0) {
      Activity activity = AdmobUnityPlugin.getCurrentActivity();
      DisplayMetrics displaymetrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

      int deviceWidth = displaymetrics.widthPixels;
      int deviceHeight = displaymetrics.heightPixels;

      int widthDp = this.pxToDp(activity, deviceWidth);
      int heightDp = this.pxToDp(activity, deviceHeight);

      Point size = new Point(widthDp, heightDp);

      if(size.x >= 728) {
        adSize = AdSize.LEADERBOARD;
      } else if (size.x >= 468) {
        adSize = AdSize.FULL_BANNER;
      } else  {
        adSize = AdSize.BANNER;
      }
    }


    // If the name already exists with the same width and height, the existing view is kept. Any
    // other size replaces it, and every map entry for the old banner is dropped first.
    if (this.views.containsKey(bannerName)) {

      AdSize currentSize = this.sizes.get(bannerName);

      if (currentSize.getWidth() == adSize.getWidth() &&
          currentSize.getHeight() == adSize.getHeight()) {
        return bannerName;
      }

      // pauseBanner dismisses the old popup, so it is off screen before its view is destroyed.
      this.pauseBanner(bannerName);

      View currentView = this.views.remove(bannerName);

      this.destroyView(currentView);

      this.sizes.remove(bannerName);

      this.visibilityFlags.remove(bannerName);

      this.popupWindows.remove(bannerName);
    }

    View view = createView(bannerName, adUnitId, adSize);

    this.views.put(bannerName, view);

    this.sizes.put(bannerName, adSize);

    // A new banner counts as visible, so onBannerLoaded will resume it.
    this.visibilityFlags.put(bannerName, true);

    // MATCH_PARENT lets a smart banner's popup span the window.
    int pWidth = adSize.equals(AdSize.SMART_BANNER) ? ViewGroup.LayoutParams.MATCH_PARENT : adSize.getWidthInPixels(AdmobUnityPlugin.getCurrentActivity());

    int pHeight = adSize.getHeightInPixels(AdmobUnityPlugin.getCurrentActivity());

    PopupWindow popup = new PopupWindow(view, pWidth, pHeight);

    int systemVisibility = AdmobUnityPlugin.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility();

    popup.getContentView().setSystemUiVisibility(systemVisibility);

    this.popupWindows.put(bannerName, popup);

    return bannerName;
  }

  /**
   * An unknown id is returned without any effect. The popup is dismissed first because
   * showAtLocation ignores a popup that is already showing, so a new gravity or y would not apply.
   */
  public final String showBanner(String adId, int gravity, int y, boolean isTelevision) {
    View adView = this.views.get(adId);

    if (adView != null) {
      PopupWindow popup = this.popupWindows.get(adId);

      this.visibilityFlags.put(adId,true);

      popup.dismiss();

      if (!popup.isShowing()) {
        View parent = AdmobUnityPlugin.getCurrentActivity().getWindow().getDecorView().getRootView();

        popup.showAtLocation(parent, this.toGravity(gravity), 0, y);

      }

      // In both subclasses resumeView sends a new ad request.
      this.resumeView(adView);

    }

    return adId;
  }

  /*
   * Resume the view if necessary
   */
  public final void onBannerLoaded(String adId) {
      // This acts only while the visibility flag is true. The flag is removed here, so repeat
      // calls do nothing until a show or create call sets it again.
      if (!this.views.containsKey(adId)) {return;}

      View adView = this.views.get(adId);

      if(!this.visibilityFlags.containsKey(adId)||!this.visibilityFlags.get(adId)) {return;}

      this.visibilityFlags.remove(adId);

      this.resumeView(adView);
  }

  /**
   * Shows a banner with given parameters and resumes background activities.
   *
   * @param adId The ID of the ad to show.
   * @param x The x position to show the ad at.
   * @param y The y position to show the ad at.
   * @param testMode Not used.
   * @return The ID of the banner.
   */
  public final String showBannerAndResume(String adId, int x, int y,
      boolean testMode) {

    View adView = this.views.get(adId);

    if (adView != null) {

      // This pauses and dismisses the banner before it is shown again at x, y with toGravity(0).
      this.pauseBanner(adId);

      PopupWindow popup = this.popupWindows.get(adId);

      this.visibilityFlags.put(adId,true);

      popup.dismiss();

      if (!popup.isShowing()) {
        View parent = AdmobUnityPlugin.getCurrentActivity().getWindow()
            .getDecorView().getRootView();

        popup.showAtLocation(parent, this.toGravity(0), x, y);

      }

      if (adView instanceof AdView) {
        ((AdView) adView).resume();
      }

      if (adView instanceof NativeExpressAdView) {
        ((NativeExpressAdView) adView).resume();
      }

      this.resumeView(adView);

    }

    return adId;
  }

  protected abstract void resumeView(View view);

  /**
   * Pauses all banners.
   */
  public final void pauseAllBanners() {
    // pauseBanner never changes the views map, so iterating its key set directly does not throw.
    Set<String> keys = this.views.keySet();

    for (Iterator<String> i = keys.iterator(); i.hasNext();) {
      String key = i.next();
      this.pauseBanner(key);
    }
  }

    /**
   * Pauses a banner.
   *
   * @param bannerId The ID assigned to the banner.
   */
  public final void pauseBanner(String bannerId) {
    // An unknown id is ignored. The visibility flag is left unchanged.
    if (this.views.containsKey(bannerId)) {

      View adView = this.views.get(bannerId);
      PopupWindow popup = this.popupWindows.get(bannerId);
      popup.dismiss();

      if (adView instanceof AdView) {
        ((AdView) adView).pause();
      }

      if (adView instanceof NativeExpressAdView) {
        ((NativeExpressAdView) adView).pause();
      }
    }
  }

}
