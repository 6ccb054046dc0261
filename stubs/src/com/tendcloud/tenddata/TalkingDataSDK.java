// Stand-in for the TalkingData SDK's com.tendcloud.tenddata.TalkingDataSDK (not served by any registry here): it keeps the config and init arguments and sends nothing; not the vendor's code.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {
    static TalkingDataSDKConfig config;
    static Context context;
    static String appId;
    static String channel;
    static String custom;
    static boolean started;

    public static void setConfig(TalkingDataSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void initSDK(Context ctx, String id, String channelId, String customParam) {
        context = ctx;
        appId = id;
        channel = channelId;
        custom = customParam;
    }

    public static void startA(Context ctx) {
        started = true;
    }
}
