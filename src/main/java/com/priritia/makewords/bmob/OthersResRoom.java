package com.priritia.makewords.bmob;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Local copy of an OthersResInfo. Here the VIP flag is a boolean, where OthersResInfo keeps the
 * server's int.
 */
@Entity(tableName = "other_res_info", indices = {@Index(value = {"uri"}, unique = true)})
public class OthersResRoom {
    @PrimaryKey
    @NonNull
    public String uri;
    private int type;
    private String remark;
    private boolean isVip;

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

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
