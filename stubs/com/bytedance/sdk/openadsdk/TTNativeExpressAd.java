// Stand-in for the ad SDK's TTNativeExpressAd (the service can't be had here): a feed ad whose view is
// blank and ready at once.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
    }
}
