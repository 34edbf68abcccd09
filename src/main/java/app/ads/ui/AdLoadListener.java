/*
 * Takes the express ads loaded for a NativeAdManager. Each ad is rendered, and the first becomes
 * the manager's current express ad. The whole list then goes to every code id whose refreshMap
 * entry is still true, and that entry is reset to false. Load errors are ignored.
 */
package app.ads.ui;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdManager nativeAdManager;
    final Context context;

    AdLoadListener(NativeAdManager nativeAdManager, Context context) {
        this.nativeAdManager = nativeAdManager;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        for (TTNativeExpressAd ad : ads) {
            ad.render();
        }
        // Precondition: the list holds at least one ad.
        nativeAdManager.expressAd = ads.get(0);
        // the code ids still loading get these ads
        for (Map.Entry<String, Boolean> entry : nativeAdManager.refreshMap.entrySet()) {
            if (entry.getValue()) {
                nativeAdManager.map.put(entry.getKey(), ads);
                // setValue writes through to refreshMap, so a later load skips this code id until
                // its entry is set to true again.
                entry.setValue(false);
            }
        }
    }
}
