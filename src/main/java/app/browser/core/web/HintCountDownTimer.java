/*
 * Counts down while an orientation button is shown over the activity, working on the
 * orientationButton field it shares with a BrowserChromeClient.
 */
package app.browser.core.web;

import app.browser.StringDecoder;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class HintCountDownTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    HintCountDownTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick relabels the button for the current orientation, landscape or not, and brings
        // it to the front.
        if (chromeClient.orientationButton != null) {
            chromeClient.orientationButton.setText(
                    ((Activity) chromeClient.webContent.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
            chromeClient.orientationButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        // On finish the button is taken off the window's decor view and the field is cleared, so
        // these null checks turn any later call into a no-op.
        if (chromeClient.orientationButton != null) {
            ViewGroup decor = (ViewGroup) ((Activity) chromeClient.webContent.context).getWindow().getDecorView();
            decor.removeView(chromeClient.orientationButton);
            chromeClient.orientationButton = null;
        }
    }
}
