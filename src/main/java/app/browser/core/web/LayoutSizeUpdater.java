/*
 * Recomputes the web view's slide distance and content height from resources and screen metrics
 * each time it runs.
 */
package app.browser.core.web;

import app.browser.R;
import app.ads.ui.CommonUtils;

class LayoutSizeUpdater implements Runnable {
    final SwipeBackWebView webView;

    LayoutSizeUpdater(SwipeBackWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.slideDistance = webView.getContext().getResources().getDimensionPixelSize(R.dimen.slide_distance);
        // Content height is the screen height less the status bar and top bar: 1920 − 63 − 144
        // gives 1713.
        webView.contentHeight = CommonUtils.screenHeight - CommonUtils.sStatusBarHight - webView.getContext().getResources().getDimensionPixelSize(R.dimen.top_bar_height);
    }
}
