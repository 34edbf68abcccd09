/*
 * Receives the QbSdk init callbacks started by CommonUtils.initApp; it logs whether the X5 core is
 * in use and ignores core-init completion.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

 class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.d("app", StringDecoder.decode("") + isX5Core);
    }

    @Override
    public void onCoreInitFinished() {

    }
}
