/*
 * A loading indicator made of two images stacked in a FrameLayout: a circle image with the loading
 * image drawn over it. Each time setVisibility is called with VISIBLE, a new endless linear
 * rotation of one second per turn is started on the circle image about its own centre, while the
 * loading image stays still.
 */
package com.base.bj.paysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.bj.paysdk.R;

public class PageLoadingView extends FrameLayout {
    private static final int circleResId = R.mipmap.load_circle;
    private static final int loadingResId = R.mipmap.loading;

    /**
     * Each constructor calls initViews, so a view made in code and one inflated from XML get the
     * same two children.
     */
    public PageLoadingView(Context context) {
        super(context);
        initViews(context);

    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public PageLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);

    }

    private void initViews(Context context) {
        // One LayoutParams object is shared by both images; both wrap their content and sit at the
        // frame's default top-left position.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        circleView = new ImageView(context);
        circleView.setImageResource(circleResId);
        circleView.setLayoutParams(layoutParams);

        loadingView = new ImageView(context);
        loadingView.setImageResource(loadingResId);
        loadingView.setLayoutParams(layoutParams);

        // Added first, so the circle is drawn underneath the loading image.
        this.addView(circleView);
        this.addView(loadingView);
    }

    /**
     * Holds the most recently started rotation.
     */
    private Animation rotateAnimation;

    public ImageView circleView, loadingView;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value other than VISIBLE is only passed to the superclass; the rotation object is
        // left as it is.
        if (visibility == View.VISIBLE) {
            // Stopping one degree short of a full turn means a repeat that starts again at 0 does
            // not show the same angle twice in a row.
            Animation rotateAnimation = new RotateAnimation(0F, 359F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            this.rotateAnimation = rotateAnimation;

            circleView.startAnimation(this.rotateAnimation);
        }
    }
}
