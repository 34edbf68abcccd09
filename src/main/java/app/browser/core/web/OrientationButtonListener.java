package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class OrientationButtonListener implements View.OnClickListener {
    final BrowserChromeClient outer;

    OrientationButtonListener(BrowserChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.orientationButton != null) {
            ViewGroup viewGroup = (ViewGroup) ((Activity) outer.browserView.context).getWindow().getDecorView();
            viewGroup.removeView(outer.orientationButton);
            outer.orientationButton = null;
            int orientation = ((Activity) outer.browserView.context).getResources().getConfiguration().orientation;
            ((Activity) outer.browserView.context).setRequestedOrientation(((orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)));
        }
    }
}
