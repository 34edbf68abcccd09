/*
 * Methods exposed to page JavaScript: one sets the app-wide ad flag from a value the page reports,
 * one saves base64 data to a file, and one hands an image URL to a one-shot callback.
 */
package app.browser.core.web;

import app.browser.BrowserApp;
import app.browser.StringDecoder;

import android.webkit.JavascriptInterface;

public class JsBridge {
    final WebViewHelper webContent;

    public JsBridge(WebViewHelper webContent){
        this.webContent = webContent;
    }

    @JavascriptInterface
    public void getSource(String source){
        String first = StringDecoder.decode("");
        // Only the two recognised values change the flag; any other source string leaves it as it
        // was.
        if(first.equals(source) || StringDecoder.decode("").equals(source)){
            BrowserApp.showAds = first.equals(source);
        }
    }

    @JavascriptInterface
    public void down(String url, String fileType){
        WebViewHelper.base64ToFile(webContent.context, url, fileType);
    }

    @JavascriptInterface
    public void openImage(String url){
        if(webContent.callback != null){
            webContent.callback.call(url);
            // Cleared after use, so each registered callback fires at most once.
            webContent.callback = null;
        }
    }
}
