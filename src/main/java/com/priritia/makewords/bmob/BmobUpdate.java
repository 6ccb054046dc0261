/*
 * Stores a Bmob row describing an app update: a download link, a version code and name, a force
 * flag, a stroke data version and a flavor string. getFlavorMustUpdate is the only getter that
 * does more than return its field.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

import com.priritia.makewords.utils.StringUtils;

public final class BmobUpdate extends BmobObject {
    private String downloadUrl;
    /**
     * Read through isForceUpdate() and written through setForceUpdate(), so the accessor names
     * drop the field's is prefix.
     */
    private boolean isForceUpdate;
    private int newVersionCode;
    private String newVersionName;

    private int strokeVersion; //笔画版本号

    /**
     * Starts as an empty string rather than null, but setFlavorMustUpdate accepts any value,
     * including null.
     */
    private String flavorMustUpdate = "";

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getFlavorMustUpdate() {
        // Passes the field through StringUtils.returnNotNull instead of returning it directly,
        // unlike every other getter in this class.
        return StringUtils.returnNotNull(this.flavorMustUpdate);
    }

    public final int getNewVersionCode() {
        return this.newVersionCode;
    }

    public final String getNewVersionName() {
        return this.newVersionName;
    }

    public final int getStrokeVersion() {
        return this.strokeVersion;
    }

    public final boolean isForceUpdate() {
        return this.isForceUpdate;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setFlavorMustUpdate(String flavorMustUpdate) {
        this.flavorMustUpdate = flavorMustUpdate;
    }

    public final void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public final void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public final void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public final void setStrokeVersion(int strokeVersion) {
        this.strokeVersion = strokeVersion;
    }
}
