/*
 * Stores a Bmob row for one character key with its stroke count, a remark and a resource uri, with
 * the same fields and uri handling as BmobStrokeCountType. getUri and obtainUri give the same
 * result. Both throw UninitializedPropertyAccessException while uri is null.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

import kotlin.jvm.internal.Intrinsics;

public final class WordsSide extends BmobObject implements UriCallback {
    private int count;               //该字符的笔画数
    private String wordsSideKey;    //笔画字
    private String remark;
    /**
     * Public as well as settable through setUri; null means not yet set, and the uri getters throw
     * in that case.
     */
    public String uri;

    public final int getCount() {
        return this.count;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getUri() {
        String str = this.uri;
        if (str != null)
            return str;
        else
            Intrinsics.throwUninitializedPropertyAccessException("uri");
        throw null;
    }

    public final String getWordsSideKey() {
        return this.wordsSideKey;
    }

    public String obtainUri() {
        String str = this.uri;
        if (str != null)
            return str;
        else
            Intrinsics.throwUninitializedPropertyAccessException("uri");
        throw null;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setWordsSideKey(String wordsSideKey) {
        this.wordsSideKey = wordsSideKey;
    }
}
