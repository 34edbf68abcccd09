// Stand-in for the ad SDK's TTAdConstant (the service can't be had here): the constants the app uses.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
}
