package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionRunnable implements Runnable {
    final BrowserChromeClient outer;
    final PermissionRequest request;

    PermissionRunnable(BrowserChromeClient outer, PermissionRequest request) {
        this.outer = outer;
        this.request = request;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        outer.requestPermissions(resources);
        request.grant(request.getResources());
    }
}
