package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * WebView type, indicates where web view should be displayed
 */
public enum WebViewType {

  /**
   * The JSON values are case-sensitive: "Sidebar" and "Shop".
   */
  @SerializedName("Sidebar")
  SIDEBAR,

  @SerializedName("Shop")
  SHOP
}
