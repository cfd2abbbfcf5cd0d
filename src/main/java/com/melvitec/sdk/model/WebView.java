package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A web view offered to the user, such as a shop page.
 */
public class WebView implements Serializable {

  /**
   * Identifier
   */
  @SerializedName("id")
  private String id;

  /**
   * Display name
   */
  @SerializedName("name")
  private String name;

  /**
   * Image info
   */
  @SerializedName("image")
  private ImageInfo image;

  /**
   * Url of WebView
   */
  @SerializedName("url")
  private String url;

  /**
   * WebView type, indicates where web view should be displayed
   */
  @SerializedName("webViewType")
  private WebViewType webViewType;

  public ImageInfo getImage() {
    return image;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public WebViewType getWebViewType() {
    return webViewType;
  }

  /**
   * Two web views are equal when their ids are equal, including when both ids are null. getClass()
   * keeps subclasses from being equal to a plain WebView.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    WebView webView = (WebView) o;
    return Objects.equals(getId(), webView.getId());
  }

  public String getId() {
    return id;
  }

  /**
   * Hashes only id so that it stays consistent with equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return "WebView{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", url='" + url + '\'' +
            ", image=" + image +
            ", webViewType=" + webViewType +
            '}';
  }
}
