/*
 * Image view that is its own touch listener and reports finger drags as deltas in screen
 * coordinates to an OnLocationChangeListener. It never moves itself; the listener decides what a
 * delta does. ACTION_DOWN records the start point, and each changed ACTION_MOVE reports the step
 * since the last report.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class MoveImageView extends AppCompatImageView implements View.OnTouchListener {
    private float originX;
    private float originY;
    private OnLocationChangeListener onLocationChangeListener;

    public MoveImageView(Context context) {
        this(context, null);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the deltas stable even if the listener moves this
                // view under the finger.
                originX = event.getRawX();
                originY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // The origin advances only when a delta is delivered. With no listener set, the
                // next delta covers everything since the last update.
                if (onLocationChangeListener != null && (x != originX || y != originY)) {
                    Log.e("move", "x:" + x + "  y:" + y);
                    onLocationChangeListener.onLocationChanged(x - originX, y - originY);
                    originX = x;
                    originY = y;
                }
                break;
        }
        // Consuming every event, including DOWN, is what keeps MOVE events arriving.
        return true;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        this.onLocationChangeListener = onLocationChangeListener;
    }

    public interface OnLocationChangeListener {
        void onLocationChanged(float dx, float dy);
    }
}
