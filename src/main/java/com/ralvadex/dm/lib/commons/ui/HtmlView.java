/*
 * Shows an HTML fragment in a WebView by wrapping it in a full page with CSS for iframes and
 * images, an optional per-language asset font and a body tag, after cleaning it and optionally
 * stripping images and flattening tables. The page is loaded with the asset folder as base URL, so
 * a relative font path resolves to a bundled file. Link taps never navigate the WebView: phone
 * links go to the dialer, other URLs to a custom tab, then to a generic view intent, and finally
 * to an error dialog. Fullscreen video is moved into the hosting activity's fullscreen container.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.util.common.helpers.AppUtils;
import com.ralvadex.dm.lib.u.t.i0.reactive.CustomTabsHelper;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlView extends FrameLayout {

  /**
   * Declared order matters: the fontWeight attribute is read as an index into values(), and name
   * forms part of the asset font file name.
   */
  enum FontWeight {

    REGULAR("regular"),
    MEDIUM("medium"),
    LIGHT("light"),
    THIN("thin");

    public String name;

    FontWeight(final String name) {
      this.name = name;
    }
  }

  private WebView webView;
  private FontWeight fontWeight = FontWeight.REGULAR;

  private boolean useDefaultMargins = true;
  private boolean stripImages = false;
  private boolean convertTables = false;

  /* public: */

  public HtmlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Removes each img tag up to its first closing bracket by lazy matching; since . excludes line
   * breaks, a tag broken across lines is left in place.
   */
  public static String removeImages(CharSequence html) {
    final String regex = "<img.+?>";
    return html.toString().replaceAll(regex, "");
  }

  /**
   * Replaces each table with the text of its td cells joined without separators, so cells A and B
   * become AB. jsoup finds tables in document order and each replaceFirst consumes the earliest
   * remaining raw table, pairing them up; quoteReplacement keeps dollar signs and backslashes in
   * cell text literal. On any exception the replacements made so far are returned.
   */
  public static String convertTablesToText(CharSequence html) {
    String result = html.toString();
    try {
      Document doc = Jsoup.parse(result);
      Elements newsHeadlines = doc.select("table");
      for(Element pairs : newsHeadlines){
        StringBuilder tableContent = new StringBuilder();

        Elements tableRows = pairs.select("tr");
        for(Element row : tableRows) {
          Elements tableTexts = row.select("td");
          for (Element texts : tableTexts) {
            String tableText = texts.text();
            tableContent.append(tableText);
          }
        }
        String replace = java.util.regex.Matcher.quoteReplacement(tableContent.toString());
        result = result.replaceFirst("<table[^>]*>(?:.|\\n)*?</table>", replace);
      }
    } catch (Exception e) {
      timber.log.Timber.d(e,"Couldn't parse table tag!");
      return result;
    }
    return result;
  }

  /**
   * Returns height over width of the first iframe, so width 560 and height 315 give 0.5625; a
   * missing or non-numeric attribute ends in the catch and returns 0, which buildHtmlPage treats
   * as no video.
   */
  public static float getVideoAspectRatio(String html) {
    float ratio = 0;
    try {
      Document doc = Jsoup.parse(html);
      Elements frame = doc.select("iframe");
      int videoWidth = Integer.parseInt(frame.attr("width"));
      int videoHeight = Integer.parseInt(frame.attr("height"));
      ratio = (float)videoHeight / (float)videoWidth;
    } catch (Exception e) {
      timber.log.Timber.d(e,"Couldn't parse video width and height from iframe tag!");
    }
    return ratio;
  }

  /**
   * Requires the view's context to be a BaseActivity. Showing a custom view frees rotation, sets
   * the fullscreen window flag and puts the video into the activity's fullscreen container if it
   * has one; hiding clears the flag, locks portrait and empties and hides the container.
   */
  class CustomWebChromeClient extends WebChromeClient {
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
      BaseActivity context = (BaseActivity) getContext();
      context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      context.getWindow().setAttributes(attrs);
      FrameLayout viewLayout = context.findViewById(ViewIds.fullscreen_container);
      if (viewLayout != null) {
        viewLayout.removeAllViews();
        viewLayout.setVisibility(View.VISIBLE);
        viewLayout.addView(view);
      }
    }

    @Override
    public void onHideCustomView() {
      BaseActivity context = (BaseActivity) getContext();
      context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
      attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      context.getWindow().setAttributes(attrs);
      FrameLayout viewLayout = context.findViewById(ViewIds.fullscreen_container);
      if (viewLayout != null) {
        viewLayout.removeAllViews();
        viewLayout.setVisibility(View.GONE);
      }
    }
  }

  /* private: */

  private void initWebView(final Context context, AttributeSet attrs) {
    // Inflates the WebView layout, reads the font weight and content options, then configures the
    // WebView with JavaScript on, file access off and the custom clients.
    FrameLayout.inflate(context, LayoutIds.view_html, this);

    if (attrs != null) {
      try {
        TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs, StyleableIds.HtmlView, 0, 0);
        if (a.hasValue(StyleableIds.HtmlView_fontWeight)) {
          int fontWeight = a.getInt(StyleableIds.HtmlView_fontWeight, 0);
          // A value outside the enum range throws here; the catch logs it and the options not yet
          // read keep their defaults.
          this.fontWeight = HtmlView.FontWeight.values()[fontWeight];
        }
        this.stripImages = a.getBoolean(StyleableIds.HtmlView_stripImages, false);
        this.convertTables = a.getBoolean(StyleableIds.HtmlView_convertTables, false);
        a.recycle();
      } catch (Exception e) {
        timber.log.Timber.e(e);
      }
    }

    webView = (WebView) findViewById(ViewIds.html_web_view);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.html_background));
    webView.setWebChromeClient(new CustomWebChromeClient());
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Rewrites callto links to tel, so callto:123 becomes tel:123, and dials the number after
        // the four-character tel: prefix.
        if (url.startsWith("callto:")) {
          url = url.replace("callto", "tel");
        }
        if (url.startsWith("tel:")) {
          String phone = url.substring(4);
          AppUtils.dial(getContext(), phone, null);
          return true;
        }

        // Every path returns true, so the WebView never loads the link itself; each handler is
        // tried in turn until one does not throw.
        try {
          CustomTabsHelper.openUrl(context, url);
          return true;
        } catch (Throwable e) {
          timber.log.Timber.e(e);
        }

        try {
          // Fallback
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          context.startActivity(intent);
          return true;
        } catch (Throwable e) {
          timber.log.Timber.e(e);
        }

        ButtonDialog.Builder b = new IconMessageDialog.IconBuilder(HtmlView.this.getContext());
        b.setBodyText(getResources().getString(StringRes.error_open_link));
        b.show();
        return true;
      }
    });
  }

  @SuppressLint("DefaultLocale")
  private String buildHtmlPage(String html) {
    StringBuilder output = new StringBuilder();

    output.append("<html>\n");
    output.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n");
    output.append("<style media=\"screen\" type=\"text/css\">\n");

    // With a known ratio the iframe gets an explicit height: the view width times the ratio,
    // divided by density. Example: 1080 px wide, ratio 0.5625 and density 3 give 607.5 / 3 =
    // 202.5.
    float aspectRatio = HtmlView.getVideoAspectRatio(html);
    if(aspectRatio != 0){
      float height = getWidth() * aspectRatio;
      float density = getResources().getDisplayMetrics().density;
      output.append("iframe {max-width:100%; height:" + ((height)/density) + "; border:0;}\n");
    }
    else {
      output.append("iframe {max-width:100%; border:0;}\n");
    }

    output.append("img {max-width: 98%; max-height: auto; margin-left: auto; margin-right: auto;}");

    // Use the custom font from the assets when one exists for the current language
    String fontPath = getFontPath();
    if (fontPath != null) {
      output.append(" \n@font-face { font-family: 'CustomFont'; src: url('" + fontPath + "'); }");
      output.append(" \nbody { \nfont-family: 'CustomFont';\n}");
    }

    output.append("\n</style>");

    if(useDefaultMargins){
      output.append("\n<body>");
    }
    else {
      output.append("\n<body style='margin: 0; padding: 0;'>");
    }

    // Cleaning runs before image removal and table conversion, and formatHtml is applied last;
    // when AppUtils.isEmpty reports the input empty, the body stays empty.
    if (!AppUtils.isEmpty(html)) {
      html = AppUtils.cleanHtml(html);
      if (stripImages) html = removeImages(html);
      String htmlBody = convertTables ? convertTablesToText(html) : html;
      output.append(AppUtils.formatHtml(htmlBody));
    }

    output.append("\n</body></html>");
    html = output.toString();
    // Only the first iframe gets the fullscreen permission, the same one measured for the aspect
    // ratio.
    html = html.replaceFirst("<iframe ", "<iframe allow=\"fullscreen\" ");
    return html;
  }

  /**
   * Builds fonts/font-<language>/custom_<weight>.ttf, such as fonts/font-en/custom_medium.ttf, and
   * probes it by opening and closing the asset; a missing file returns null.
   */
  private String getFontPath() {
    String fontPath = "fonts/font-" + Locale.getDefault().getLanguage().toLowerCase()
          + "/custom_" + fontWeight.name + ".ttf";

    try {
      getContext().getAssets()
          .open(fontPath)
          .close();
      return fontPath;
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * The asset base URL lets the relative font path in the generated CSS load from the app's
   * assets.
   */
  public void setHtml(String html) {
    webView.loadDataWithBaseURL("file:///android_asset/",
        buildHtmlPage(html), "text/html; charset=UTF-8", "utf-8",null);
  }

  /* constructors: */

  public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initWebView(context, attrs);
  }
}
