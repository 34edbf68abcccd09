/*
 * Runnable that handles a web page's permission request: it first asks the app for the matching
 * runtime permissions, then grants every requested resource to the page.
 */
package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionRunnable implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionRunnable(BrowserChromeClient chromeClient, PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        chromeClient.requestPermissions(resources);
        // The grant follows the request call directly and never checks its outcome.
        request.grant(request.getResources());
    }
}
