package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdListener splashAdListener;

    SplashInteractionListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // 空方法体
    }

    @Override
    public void onAdShow(View view, int i) {
    }

    @Override
    public void onAdSkip() {
        splashAdListener.owner.jump();
    }

    @Override
    public void onAdTimeOver() {
        splashAdListener.owner.jump();
    }
}
