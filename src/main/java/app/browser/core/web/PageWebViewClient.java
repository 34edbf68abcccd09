/*
 * Routes navigation for the helper's WebView. URLs with a scheme that don't match the decoded
 * prefixes or ftp go to other apps or are blocked, and the rest load in place. It also drives the
 * helper's progress bar and WebView visibility, reports titles to the attached page when one is
 * set, and cancels each load that hits an SSL error.
 */
package app.browser.core.web;

import app.browser.StringDecoder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebViewHelper webContent;

    PageWebViewClient(WebViewHelper webContent) {
        this.webContent = webContent;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets every resource load normally, with no interception.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The request-based overload passes to the String version, so both entry points share one
        // routing rule.
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any exception, such as startActivity finding no matching activity, falls through to
        // loading the URL in the WebView.
        try {
            // URLs that match either decoded prefix or start with ftp skip straight to in-view
            // loading.
            if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode("")) && !url.startsWith("ftp")) {
                Uri uri = Uri.parse(url);
                // A URL without a scheme falls through and loads in the WebView.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith("") || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) ||
                            url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
                        // Hands the URL to whatever activity the system picks for the decoded
                        // intent action.
                        Intent intent = new Intent(StringDecoder.decode(""), uri);
                        webContent.context.startActivity(intent);
                    }
                    // Returning true stops the WebView from loading this URL itself.
                    return true;
                }
            }
        } catch (Exception e) {
            // fall back to loading the url in the WebView
        }
        // Only URLs the WebView loads itself reach this point, so the progress display is
        // refreshed before returning false.
        webContent.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String page, Bitmap favicon) {
        if (webContent.webViewPage != null) {
            // At page start the URL is reported as the title, and onPageFinished later replaces it
            // with the document title.
            webContent.webViewPage.onReceivedTitle(page);
        }

    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Cancelling aborts the load instead of proceeding past the certificate error.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // SDK variant of the same handler, which also cancels the load.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hides the progress bar and reveals the WebView once loading ends.
        webContent.progressBar.setVisibility(View.GONE);
        webContent.mWebView.setVisibility(View.VISIBLE);
        if (webContent.webViewPage != null) {
            webContent.webViewPage.onReceivedTitle(view.getTitle());
        }

        super.onPageFinished(view, url);
    }
}
