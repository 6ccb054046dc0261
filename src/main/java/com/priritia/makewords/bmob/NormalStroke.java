/*
 * Stores a Bmob row that pairs a stroke type number with a resource uri. getUri and obtainUri both
 * return uri, or throw UninitializedPropertyAccessException while it is null, so setUri must come
 * first.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

import kotlin.jvm.internal.Intrinsics;

public final class NormalStroke extends BmobObject implements UriCallback {
    private int type;               //笔画类型
    public String uri;

    public final int getType() {
        return this.type;
    }

    public final String getUri() {
        String str = this.uri;
        if (str != null)
            return str;
        else
            Intrinsics.throwUninitializedPropertyAccessException("uri");
        // Unreachable, because the call above always throws, but Java needs this path to end.
        throw null;
    }

    public String obtainUri() {
        String str = this.uri;
        if (str != null)
            return str;
        else
            Intrinsics.throwUninitializedPropertyAccessException("uri");
        throw null;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }
}
