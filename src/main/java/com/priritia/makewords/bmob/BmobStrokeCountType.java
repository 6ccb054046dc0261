/*
 * Stores a Bmob row that files a character key under its stroke count, with a remark and a
 * resource uri, using the same fields as WordsSide. getUri and obtainUri read uri the same way.
 * Both throw UninitializedPropertyAccessException while uri is null, so setUri has to run before
 * either is called.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * 汉字笔画数量归类
 */

public final class BmobStrokeCountType extends BmobObject implements UriCallback {
    /**
     * Public and null until assigned; the two uri getters treat null as never set.
     */
    public String uri;
    private int count;               //该字符的笔画数
    private String wordsSideKey;    //笔画字
    private String remark;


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
        // Never reached, because the call above always throws; it only ends the path for Java.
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
