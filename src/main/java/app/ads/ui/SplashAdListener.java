/*
 * Sends splash ad results to its SplashAdLoader. An error or a timeout marks the loader as jumped
 * and moves on at once. A loaded ad replaces the container's content with the splash view and gets
 * a SplashInteractionListener for its later events.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTAdNative.SplashAdListener {
    final SplashAdLoader owner;

    SplashAdListener(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.isJumped = true;
        owner.jump();
    }

    @Override
    public void onTimeout() {
        owner.isJumped = true;
        owner.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // the ad leaves by itself (skip or time over), not by the loader's timeout
        owner.isJumped = true;
        // Clearing first leaves the splash view as the container's only child.
        owner.container.removeAllViews();
        owner.container.addView(ad.getSplashView());
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }
}
