/*
 * Holder for a resource record with uri, type, remark and a VIP flag kept as an int; isVip and
 * setVip pass the int through with no boolean conversion.
 */
package com.priritia.makewords.bmob;

public class OthersResInfo {
    private String uri;
    private int type;
    private String remark;
    private int isVip;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int isVip() {
        return isVip;
    }

    public void setVip(int vip) {
        isVip = vip;
    }
}
