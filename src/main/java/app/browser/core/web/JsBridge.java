package app.browser.core.web;

import app.browser.BrowserApp;
import app.browser.core.Strings;

import android.webkit.JavascriptInterface;

public class JsBridge {
    final WebContent webContent;

    public JsBridge(WebContent webContent){
        this.webContent = webContent;
    }

    @JavascriptInterface
    public void getSource(String source){
        String first = Strings.get("");
        if(first.equals(source) || Strings.get("").equals(source)){
            BrowserApp.showAds = first.equals(source);
        }
    }

    @JavascriptInterface
    public void down(String url, String fileType){
        WebContent.base64ToFile(webContent.context, url, fileType);
    }

    @JavascriptInterface
    public void openImage(String url){
        if(webContent.callback != null){
            webContent.callback.call(url);
            webContent.callback = null;
        }
    }
}
