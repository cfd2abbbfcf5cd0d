/*
 * Shows a EULA or privacy policy document in a WebView. The two static builders put a link and an
 * agreement type into intent extras. onCreate reads both extras, picks the title from the type,
 * URL-encodes the link and loads it as the url parameter of an embedded viewer page. The inner
 * WebViewClient shows and hides the progress bar and keeps link navigation inside the same
 * WebView. getTrackingId reads the type extra again to choose the screen name.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import android.content.Context;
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
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.privacy.agreement.AgreementScreens;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AgreementInfoActivity extends BaseActivity {

  /**
   * The link extra holds a String; the type extra holds the AgreementType enum as a Serializable,
   * read back by onCreate and getTrackingId.
   */
  private static final String KEY_AGREEMENT_INFO_LINK = "KEY_AGREEMENT_INFO_LINK";
  private static final String KEY_AGREEMENT_INFO_TYPE = "KEY_AGREEMENT_INFO_TYPE";

  public static Intent createEulaIntent(Context context, String eulaLink) {
    Intent intent = new Intent(context, AgreementInfoActivity.class);
    intent.putExtra(KEY_AGREEMENT_INFO_LINK, eulaLink);
    intent.putExtra(KEY_AGREEMENT_INFO_TYPE, AgreementScreens.AgreementType.EULA);
    return intent;
  }

  public static Intent createPrivacyPolicyIntent(Context context, String privacyLink) {
    Intent intent = new Intent(context, AgreementInfoActivity.class);
    intent.putExtra(KEY_AGREEMENT_INFO_LINK, privacyLink);
    intent.putExtra(KEY_AGREEMENT_INFO_TYPE, AgreementScreens.AgreementType.PRIVACY_POLICY);
    return intent;
  }

  /**
   * Stays empty when the intent has no link extra.
   */
  private String link = "";

  private WebView webView;
  private ProgressBar progressBar;

  @Override
  protected boolean isBypassAuth() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.activity_agreement_info;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Default title, replaced below whenever the intent carries a type extra.
    setTitle(getString(StringRes.eula_title));

    applyNavigationIcon();

    if (getIntent().hasExtra(KEY_AGREEMENT_INFO_LINK)) {
      link = getIntent().getStringExtra(KEY_AGREEMENT_INFO_LINK);
    }

    if (getIntent().hasExtra(KEY_AGREEMENT_INFO_TYPE)) {
      AgreementScreens.AgreementType type = (AgreementScreens.AgreementType) getIntent().getSerializableExtra(
          KEY_AGREEMENT_INFO_TYPE);
      // Any value other than EULA, including a null stored under the key, gets the privacy policy
      // title.
      if (type == AgreementScreens.AgreementType.EULA) {
        setTitle(getString(StringRes.eula_title));
      } else {
        setTitle(getString(StringRes.privacy_policy_title));
      }
    }

    String encodedUrl = null;
    timber.log.Timber.d("agreementInfo link = %s", link);

    progressBar = findViewById(ViewIds.progress_bar);
    webView = findViewById(ViewIds.web_view);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient());

    // Set before loadUrl so the first page load already drives the progress bar.
    webView.setWebViewClient(new InfoWebViewClient());
    try {
      encodedUrl = URLEncoder.encode(link, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Falls back to the raw link so the page still loads.
      encodedUrl = link;
    } finally {
      // Placed in finally so the viewer is loaded on both the encoded and the fallback path.
      webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + encodedUrl);
    }
  }

  /**
   * Only PRIVACY_POLICY gets its own screen name. EULA or a missing type falls through to the base
   * class.
   */
  @Override protected Integer getTrackingId() {
    AgreementScreens.AgreementType type = (AgreementScreens.AgreementType) getIntent().getSerializableExtra(
        KEY_AGREEMENT_INFO_TYPE);
    if (type == AgreementScreens.AgreementType.PRIVACY_POLICY) {
      return StringRes.privacy_policy_screen_name;
    }
    return super.getTrackingId();
  }

  class InfoWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Если страница пришла пустой, загружаем её повторно, иначе скрываем прогресс
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (view.getContentHeight() == 0) {
        view.loadUrl(url);
      } else {
        progressBar.setVisibility(View.GONE);
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true after loading the URL here keeps clicked links in this WebView instead of
      // letting the system open them elsewhere.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
      super.onReceivedError(view, req, rerr);
      // The error is only logged. The progress bar is left as it is.
      timber.log.Timber.e("onReceivedError while load AgreementInfo");
    }
  }
}
