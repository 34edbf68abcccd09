// Stand-in for the analytics SDK's UMConfigure (the service can't be had here): it only records that the
// app initialised it.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String preInitKey;
    public static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        preInitKey = appKey;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
