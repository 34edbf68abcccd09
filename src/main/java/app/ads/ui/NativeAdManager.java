/*
 * Shared manager for the TT ad SDK's native express ads, created on first getInstance call. getAd
 * creates the TTAdNative through AdManager once, marks the code id as refreshing and requests ads
 * whose results go to an AdLoadListener built with this manager. The single-view bind overload
 * turns its views into click lists and hands them to the list overload with an
 * AdInteractionCallback bound to this manager.
 */
package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲广告
 */
public class NativeAdManager {
    private TTAdNative mTTAdNative;

    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * A code id maps to true once getAd starts a load for it; nothing in this class sets it back
     * to false.
     */
    HashMap<String, Boolean> refreshMap = new HashMap<>();

    private static NativeAdManager instance;

    Context context;

    /**
     * getAd returns this field as it stands; this class never assigns it, so it stays null unless
     * other code in the package sets it.
     */
    TTNativeExpressAd expressAd;

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                instance = new NativeAdManager();
            }
        }
        return instance;
    }

    private void setRefreshing(String codeId, boolean isRefreshing) {
        refreshMap.put(codeId, isRefreshing);
    }

    /**
     * The first list holds defaultClickView; the second holds imageBg, or defaultClickView when
     * imageBg is null, so neither list is empty.
     */
    public void bind(String s, Activity context, TTNativeExpressAd ad, ViewGroup clickViewList, View defaultClickView, View imageBg) {
        /**
         *要监听哪些View的点击*/
        List<View> list1 = new ArrayList<View>();
        list1.add(defaultClickView);
        List<View> list = new ArrayList<View>();
        if (imageBg != null) {
            list.add(imageBg);
        } else {
            list.add(defaultClickView);
        }
        bind(s, context, ad, clickViewList, list1, list, new AdInteractionCallback(this));
    }

    public void bind(String s, Activity context, TTNativeExpressAd ad, ViewGroup clickViewList, List<View> defaultClickView, List<View> imageBg, TTNativeAd.AdInteractionListener listener) {

    }

    /**
     * Returns null without loading anything when ads are turned off. The TTAdNative is created on
     * the first call and reused afterwards.
     */
    public TTNativeExpressAd getAd(Context context, String codeId) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return null;
        }
        if (mTTAdNative == null) {
            mTTAdNative = AdManager.get().createAdNative(context);
        }
        // The refreshing flag is set before the load request goes out.
        setRefreshing(codeId, true);
        // Asks for up to 3 ads, with 400x320 as the accepted size for both the express view and
        // the images.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 320)
                .setImageAcceptedSize(400, 320)
                .setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new AdLoadListener(this, context));
        return expressAd;
    }

}
