/*
 * Image view that clips its drawing to a rectangle with separately rounded corners. init reads one
 * shared radius and four per-corner radii from XML attributes, and any corner left at 0 takes the
 * shared radius. onLayout caches the view size. onDraw then uses that size and the radii to build
 * a closed outline and clip the canvas before the image is drawn.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.priritia.makewords.R;

/**
 * Desc 自定义圆角图片
 */

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Cached by onLayout for onDraw; both stay 0 until the first layout pass, so nothing is
     * clipped before then.
     */
    float width, height;
    private int leftTopRadius,rightTopRadius,leftBottomRadius,rightBottomRadius;
    private int defaultRadius = 0;
    private Path path;
    private int radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        path = new Path();
        // Drawing goes through a software layer, so the path clip in onDraw is applied on a
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
        // Offsets are already in pixels, and an absent attribute yields defaultRadius (0).
        radius = a.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundAngleImageView_left_bottom_radius, defaultRadius);
        a.recycle();
        // A corner equal to 0 counts as unset and inherits the shared radius, so an explicit 0
        // corner cannot be kept when radius is non-zero. Example: radius 40px with left_top unset
        // gives leftTopRadius 40.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Horizontal room the corners need is the larger left radius plus the larger right radius,
        // and vertical room is the same for top and bottom.
        int lengthSide = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int heightSide = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        // Clipping happens only when the view is larger than its corners combined; otherwise the
        // image draws square. Example: all radii 40 with a 100x80 view gives 80 and 80, and since
        // 80 > 80 fails, nothing is clipped.
        if (width >= lengthSide && height > heightSide) {
            path.reset();
            // The outline runs clockwise from the end of the top-left curve, and each quadTo uses
            // the view's own corner as its control point.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
