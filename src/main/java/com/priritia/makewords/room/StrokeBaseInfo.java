/*
 * Describes one placed part: its image, colors, material and background references, scale,
 * rotation, center position and a further configuration held as JSON text. It is a plain holder
 * with getters and setters and no checks. RoomUtils writes lists of it to JSON and reads them
 * back.
 */
package com.priritia.makewords.room;

/**
 * Fields that are never set keep Java defaults: 0 for the numbers and null for the strings. An
 * unset scale is therefore 0, not 1.
 */
public class StrokeBaseInfo {

    //表id
    private long tableId;

    //部件图片资源地址
    private String strokeUri;

    //部件资源颜色(自身颜色)
    private int strokeColor;

    //部件材质资源
    private String strokeMaterialUri;

    //部件资源背景颜色
    private int bgColor;

    //部件资源背景
    private String bgUri;

    //部件伸缩大小X
    private double scaleX;

    //部件伸缩大小Y
    private double scaleY;

    //部件旋转角度
    private double degree;

    //部件的坐标X
    private double centerX;

    //部件坐标Y
    private double centerY;

    //部件详细配置json
    private String configJson;

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public String getStrokeUri() {
        return strokeUri;
    }

    public void setStrokeUri(String strokeUri) {
        this.strokeUri = strokeUri;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public String getStrokeMaterialUri() {
        return strokeMaterialUri;
    }

    public void setStrokeMaterialUri(String strokeMaterialUri) {
        this.strokeMaterialUri = strokeMaterialUri;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgUri() {
        return bgUri;
    }

    public void setBgUri(String bgUri) {
        this.bgUri = bgUri;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public double getDegree() {
        return degree;
    }

    public void setDegree(double degree) {
        this.degree = degree;
    }

    public double getCenterX() {
        return centerX;
    }

    public void setCenterX(double centerX) {
        this.centerX = centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public void setCenterY(double centerY) {
        this.centerY = centerY;
    }

    /**
     * configJson is plain text to this class. A StrokeConfig can be stored in it with
     * RoomUtils.toStrokeConfigJson and read back with getStrokeConfigFromJson.
     */
    public String getConfigJson() {
        return configJson;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }
}
