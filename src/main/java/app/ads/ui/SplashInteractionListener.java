/*
 * Splash-ad interaction callback that ignores clicks and shows and, on skip or countdown end,
 * calls jump on the owner of the given SplashAdListener.
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdListener splashAdListener;

    SplashInteractionListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // 空方法体
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        // Skip and timeout share one exit through owner.jump.
        splashAdListener.owner.jump();
    }

    @Override
    public void onAdTimeOver() {
        splashAdListener.owner.jump();
    }
}
