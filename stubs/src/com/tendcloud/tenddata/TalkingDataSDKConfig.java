// Stand-in for the TalkingData SDK's com.tendcloud.tenddata.TalkingDataSDKConfig (not served by any registry here): it only holds the collection flags; not the vendor's code.
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
    boolean imeiAndMeidEnabled = true;
    boolean macEnabled = true;
    boolean appListEnabled = true;
    boolean locationEnabled = true;
    boolean wifiEnabled = true;

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        imeiAndMeidEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        macEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        appListEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setWifiEnabled(boolean enabled) {
        wifiEnabled = enabled;
        return this;
    }
}
