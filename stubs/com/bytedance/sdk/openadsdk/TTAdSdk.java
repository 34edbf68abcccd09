// Stand-in for the ad SDK's TTAdSdk (the service can't be had here): init does nothing; it hands out
// the one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public interface InitCallback {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
