/*
 * Listens for a native ad's click, creative-click and show events from the ad SDK; all three
 * handlers are empty, so these events change no state.
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class AdInteractionCallback implements TTNativeAd.AdInteractionListener {
    final NativeAdManager nativeAdManager;

    AdInteractionCallback(NativeAdManager nativeAdManager) {
        this.nativeAdManager = nativeAdManager;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
