/*
 * Path that also carries the stroke width it is meant to be drawn with, set at creation and
 * changeable later.
 */
package com.priritia.makewords.views;

import android.graphics.Path;

public class MyPath extends Path {

    private float strokeWidth;

    public MyPath(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

}
