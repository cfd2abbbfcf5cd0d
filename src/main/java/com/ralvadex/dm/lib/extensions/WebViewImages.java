/*
 * Returns the URL of a web view's image, or null when the web view, its image or the URL is
 * missing.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.WebView;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.Nullable;

public final class WebViewImages {

  @Nullable
  public static String getWebViewImageUrl(@Nullable WebView webView) {
    return Optional.ofNullable(webView)
      .map(WebView::getImage)
      .map(ImageInfo::getUrl)
      .orElse(null);
  }
}
