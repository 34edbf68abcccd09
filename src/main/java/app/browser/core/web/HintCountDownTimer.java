package app.browser.core.web;

import app.browser.StringDecoder;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

class HintCountDownTimer extends CountDownTimer {
    final BrowserChromeClient outer;

    HintCountDownTimer(BrowserChromeClient outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (outer.orientationButton != null) {
            outer.orientationButton.setText(
                    ((Activity) outer.browserView.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
            outer.orientationButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (outer.orientationButton != null) {
            ViewGroup decor = (ViewGroup) ((Activity) outer.browserView.context).getWindow().getDecorView();
            decor.removeView(outer.orientationButton);
            outer.orientationButton = null;
        }
    }
}
