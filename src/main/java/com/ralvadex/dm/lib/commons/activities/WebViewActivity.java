/*
 * Shows a web page in a WebView inside the base activity shell. The URL and title come from
 * optional intent extras, and a progress bar follows the load. It skips the PIN check on resume
 * because isBypassAuth returns true.
 */
package com.ralvadex.dm.lib.commons.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.navigation.ServiceLocator;

import java.util.Objects;

public class WebViewActivity extends BaseActivity {

  private ProgressBar progressBar;
  private WebView webView;

  private String webView_link = null;
  private String webView_title = null;

  @Override
  protected int getLayoutId() {
    return LayoutIds.activityWebView;
  }

  @Override
  protected boolean isBypassAuth() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate inflates activityWebView into the base layout and sets the toolbar, so
    // applyNavigationIcon and the findViewById calls below work only after it.
    super.onCreate(savedInstanceState);

    applyNavigationIcon();

    Intent intent = getIntent();
    // Without the link extra no page loads; without the title extra the default title stays.
    if( intent.hasExtra(ServiceLocator.placeholderScreens.KEY_WEB_VIEW_LINK )){
      webView_link = getIntent().getStringExtra(ServiceLocator.placeholderScreens.KEY_WEB_VIEW_LINK);
    }

    if( intent.hasExtra(ServiceLocator.placeholderScreens.KEY_WEB_VIEW_TITLE )){
      webView_title = getIntent().getStringExtra(ServiceLocator.placeholderScreens.KEY_WEB_VIEW_TITLE);
    }

    progressBar = findViewById(ViewIds.progressBar);
    webView = findViewById(ViewIds.webView);

    webView.getSettings().setJavaScriptEnabled(true);

    // индикатор загрузки
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
      }
    });

    // WebClient keeps every link inside this WebView and shows or hides the progress bar for each
    // page load.
    webView.setWebViewClient(new WebClient());

    if( webView_link != null ){
     webView.loadUrl(webView_link);
    }

    if( webView_title != null ){
      setTitle(webView_title);
    }

  }

  class WebClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL here and returning true keeps navigation inside this WebView rather than
      // handing it to another app.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // Android calls this for errors on any resource, subresources included, so the bar can hide
      // before the main page finishes.
      progressBar.setVisibility(View.GONE);
    }
  }


}
