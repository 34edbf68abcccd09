/*
 * Click handler for an orientation button placed on the activity's decor view: it removes the
 * button and flips the requested orientation between portrait and landscape.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class OrientationButtonListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    OrientationButtonListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Runs only while the button is still attached, and clearing the field below turns a
        // repeated click into a no-op. The context must be an Activity, or the casts throw.
        if (chromeClient.orientationButton != null) {
            ViewGroup viewGroup = (ViewGroup) ((Activity) chromeClient.webContent.context).getWindow().getDecorView();
            viewGroup.removeView(chromeClient.orientationButton);
            chromeClient.orientationButton = null;
            // Any orientation other than landscape, including undefined, leads to a landscape
            // request.
            int orientation = ((Activity) chromeClient.webContent.context).getResources().getConfiguration().orientation;
            ((Activity) chromeClient.webContent.context).setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
