// Stand-in for the ad SDK's TTAdNative (the service can't be had here): after posting to the main looper
// it serves a plain blank ad view for a non-empty code id, and calls the listener's onError for an empty one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (slot.codeId == null || slot.codeId.isEmpty()) {
                    listener.onError(-1, "empty code id");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(new View(context)));
                }
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (slot.codeId == null || slot.codeId.isEmpty()) {
                    listener.onError(-1, "empty code id");
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(new View(context))));
                }
            }
        });
    }
}
