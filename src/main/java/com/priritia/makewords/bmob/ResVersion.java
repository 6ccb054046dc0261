/*
 * Stores version numbers as a Bmob row: one overall version and one each for normal, otherRes,
 * wordSideType and wordsSide, plus a sign string. Each int reads 0 until it is set. The class only
 * stores these values and compares nothing itself.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

public final class ResVersion extends BmobObject {
    private int allVersion;
    private int normal;
    private int otherRes;
    /**
     * Defaults to the literal text sign rather than null, so getSign returns a non-null value
     * unless setSign is given null.
     */
    private String sign = "sign";
    private int wordSideType; //笔画归类的版本号
    private int wordsSide;

    public final int getAllVersion() {
        return this.allVersion;
    }

    public final int getNormal() {
        return this.normal;
    }

    public final int getOtherRes() {
        return this.otherRes;
    }

    public final String getSign() {
        return this.sign;
    }

    public final int getWordSideType() {
        return this.wordSideType;
    }

    public final int getWordsSide() {
        return this.wordsSide;
    }

    public final void setAllVersion(int allVersion) {
        this.allVersion = allVersion;
    }

    public final void setNormal(int normal) {
        this.normal = normal;
    }

    public final void setOtherRes(int otherRes) {
        this.otherRes = otherRes;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setWordSideType(int wordSideType) {
        this.wordSideType = wordSideType;
    }

    public final void setWordsSide(int wordsSide) {
        this.wordsSide = wordsSide;
    }
}
