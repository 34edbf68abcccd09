/*
 * Keeps the ad SDK's manager in a static field and shows a splash ad as a full-screen overlay.
 * init must run before showFullAd, because get returns whatever init stored. showFullAd does
 * nothing while AppConfig's ad switch is off. Otherwise it requests a splash ad sized to the
 * screen and, once one arrives, puts its view in a full-screen dialog that closes on skip or when
 * the ad's time runs out. Load errors and timeouts are dropped with no message.
 */
package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲广告管理
 */
public class AdManager {
    /**
     * Null until init runs; every caller of get shares it.
     */
    private static TTAdManager adManager;

    public static void init(Context context) {
        adManager = TTAdSdk.getAdManager();
    }

    public static TTAdManager get() {
        return adManager;
    }

    /**
     * 全屏广告，盖在页面上
     */
    public static void showFullAd(final Activity activity) {
        // init sets this switch to false, so with that value showFullAd returns here and no ad is
        // requested.
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        // The image size is the whole screen from CommonUtils, to fill the full-screen dialog; the
        // 5000 passed with the listener bounds the load time in milliseconds, after which
        // onTimeout runs.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_splashAdId)
                .setImageAcceptedSize(CommonUtils.screenWidth, CommonUtils.screenHeight)
                .build();
        get().createAdNative(activity).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The dialog is made only after an ad arrives, on the activity the caller passed,
                // and its full-screen no-title theme lets the splash view cover the page.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Skip and time-over are the only two ways the dialog closes; a click or show
                    // leaves it open.
                    @Override
                    public void onAdSkip() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdTimeOver() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }, 5000);
    }

    /**
     * 随机广告：要求显示且广告开启时
     */
    public static void addRandomAd(boolean isShow, Activity activity) {
        // false shows nothing; true still passes through showFullAd's own ad-switch check.
        if (isShow) {
            showFullAd(activity);
        }
    }
}
