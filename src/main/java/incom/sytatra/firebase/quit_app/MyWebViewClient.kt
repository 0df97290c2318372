/*
 * A WebViewClient that logs page start, page finish and load errors through the context's
 * logMessage extension, and keeps link navigation inside the same WebView by loading the URL there
 * itself.
 */
package incom.sytatra.firebase.quit_app

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import `in`.sytatra.core_module.logMessage

internal class MyWebViewClient(val context: Context) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        context.logMessage("GamezopActivity: onPageFinished url $url")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        context.logMessage("GamezopActivity: onPageStarted url $url")

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        context.logMessage("GamezopActivity: onReceivedError url $error")
    }

    /**
     * Returning true tells the WebView this method has handled the navigation, so the view loads
     * the URL itself; a null URL loads nothing but is still reported as handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { view?.loadUrl(it) }
        return true
    }
}
