/*
 * Dialog button handler that answers a pending geolocation prompt by granting access to the origin
 * it was built with.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionClickListener(BrowserChromeClient chromeClient, GeolocationPermissionsCallback callback,
                               String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes allow and retain as true, so the grant is kept for this origin instead of being
        // asked again on its next request.
        callback.invoke(origin, true, true);
    }
}
