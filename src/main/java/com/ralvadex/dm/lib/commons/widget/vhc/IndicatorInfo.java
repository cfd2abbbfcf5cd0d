/*
 * Holds one carousel indicator's title, subtitle and image URL in final fields set once at
 * construction.
 */
package com.ralvadex.dm.lib.commons.widget.vhc;

public class IndicatorInfo {

  public final String title;
  public final String subtitle;
  public final String imageUrl;

  public IndicatorInfo(String title, String subtitle, String imageUrl) {
    this.title = title;
    this.subtitle = subtitle;
    this.imageUrl = imageUrl;
  }
}
