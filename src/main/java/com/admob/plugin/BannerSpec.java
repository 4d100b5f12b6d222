package com.admob.plugin;

/**
 * Represents the basic specifications for an advertisement's banner.
 *
 */
final class BannerSpec {
  /**
   * Describes one banner by its owning manager, size, gravity and title.
   */
  private BannerManager owner;

  private String title;

  private int height;

  private int width;

  private int gravity;

    private BannerSpec(BannerManager bannerManager, int width, int height,
      int gravity, String title) {
    }

}
