/*
 * Handler on the main looper that passes each message to an AdLifecycle, so handleMsg runs on the
 * main thread whatever thread posts.
 */
package app.ads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimeoutHandler extends Handler {
    final AdLifecycle adLifecycle;

    TimeoutHandler(AdLifecycle adLifecycle) {
        super(Looper.getMainLooper());
        this.adLifecycle = adLifecycle;
    }

    @Override
    public void handleMessage(Message msg) {
        adLifecycle.handleMsg(msg);
    }
}
