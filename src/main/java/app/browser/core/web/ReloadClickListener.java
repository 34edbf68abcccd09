/*
 * Click listener that reloads the page's web view, doing nothing while that view is null.
 */
package app.browser.core.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebPageView page;

    ReloadClickListener(WebPageView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if(page.webView != null){
            page.webView.reload();
        }
    }
}
