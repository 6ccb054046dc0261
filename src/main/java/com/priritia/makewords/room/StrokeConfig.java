/*
 * Holds three per-part flags and a part number, and RoomUtils converts it to and from JSON.
 */
package com.priritia.makewords.room;

public class StrokeConfig {

    //部件是否为特效部件
    private boolean isEffect;

    //部件代码
    private long no;

    //部件是否可编辑
    private boolean editable;

    //部件是否为材质部件
    private boolean isMaterial;

    /**
     * Gson keys follow the field names, so the JSON uses isEffect and isMaterial even though the
     * setters are setEffect and setMaterial.
     */
    public boolean isEffect() {
        return isEffect;
    }

    public void setEffect(boolean effect) {
        isEffect = effect;
    }

    public long getNo() {
        return no;
    }

    public void setNo(long no) {
        this.no = no;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isMaterial() {
        return isMaterial;
    }

    public void setMaterial(boolean material) {
        isMaterial = material;
    }
}
