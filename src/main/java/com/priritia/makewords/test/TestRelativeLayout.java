/*
 * RelativeLayout with only two constructors; the one taking an AttributeSet is the one a layout
 * file uses when inflating it.
 */
package com.priritia.makewords.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root view of the unused layout activity_test.
 */
public class TestRelativeLayout extends RelativeLayout {

    public TestRelativeLayout(Context context) {
        super(context);
    }

    public TestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
