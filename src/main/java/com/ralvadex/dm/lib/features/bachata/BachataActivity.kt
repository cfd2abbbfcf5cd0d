package com.ralvadex.dm.lib.features.bachata

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper
import com.ralvadex.dm.lib.features.bachata.data.BachataRepository

/**
 * The dealer live chat: a plain host of the chat web page, opened from the sidebar and the dealer
 * card once a chat session is open.
 */
class BachataActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        if (savedInstanceState == null) {
            webView.loadUrl(chatUrl())
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    /**
     * The chat page of the session that the dealer card opened and stored in AccessTokenHelper
     * (its token and key); the chat host alone while no session is stored.
     */
    private fun chatUrl(): String {
        val token = AccessTokenHelper.sessionToken
        val key = AccessTokenHelper.sessionKey
        if (token == null || key == null) {
            return BachataRepository.getBaseUrl()
        }
        return Uri.parse(BachataRepository.getBaseUrl()).buildUpon().appendPath("bachata")
            .appendQueryParameter("sessionToken", token)
            .appendQueryParameter("sessionKey", key)
            .build().toString()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
