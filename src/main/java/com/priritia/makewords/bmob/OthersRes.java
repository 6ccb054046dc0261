/*
 * Stores a Bmob row for a miscellaneous resource: a type number, a remark, a VIP flag and a uri.
 * The uri accessors throw UninitializedPropertyAccessException until setUri supplies a non-null
 * value. The other fields return whatever was set, with type 0 and isVip false by default.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

import kotlin.jvm.internal.Intrinsics;

public final class OthersRes extends BmobObject implements UriCallback {
    private boolean isVip;
    private String remark;
    private int type;
    public String uri;

    public final boolean isVip() {
        return this.isVip;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUri() {
        String str = this.uri;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uri");
            // Never runs after the throwing call; it only ends the path so Java accepts the
            // method.
            throw null;
        }
        return str;
    }

    public String obtainUri() {
        String str = this.uri;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uri");
        throw null;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
