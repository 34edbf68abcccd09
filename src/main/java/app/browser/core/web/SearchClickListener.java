/*
 * Click handler that opens the host's search UI with the WebView's current URL.
 */
package app.browser.core.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebPageView host;

    SearchClickListener(WebPageView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showSearch(host.webView.getUrl());
    }
}
