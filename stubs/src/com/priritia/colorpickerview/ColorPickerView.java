// Stand-in for the colorpicker library's com.priritia.colorpickerview.ColorPickerView (not served by any registry here): a hue strip shaded white to black, written from this app's calls, not the library's code.
package com.priritia.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private static final int[] SHADES = {Color.WHITE, 0x00FFFFFF, 0x00000000, Color.BLACK};
    private static final float[] SHADE_POSITIONS = {0f, 0.5f, 0.5f, 1f};

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float markerX = -1;
    private float markerY = -1;
    private OnColorChangeListener onColorChangeListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, SHADES, SHADE_POSITIONS, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, Math.min(getHeight() / 4f, 12 * getResources().getDisplayMetrics().density), markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                markerX = Math.max(0, Math.min(event.getX(), getWidth()));
                markerY = Math.max(0, Math.min(event.getY(), getHeight()));
                invalidate();
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChange(colorAt(markerX / getWidth(), markerY / getHeight()));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static int colorAt(float fx, float fy) {
        float pos = fx * (HUES.length - 1);
        int i = Math.min((int) pos, HUES.length - 2);
        int hue = blend(HUES[i], HUES[i + 1], pos - i);
        if (fy < 0.5f) {
            return blend(Color.WHITE, hue, fy * 2);
        }
        return blend(hue, Color.BLACK, (fy - 0.5f) * 2);
    }

    private static int blend(int from, int to, float t) {
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }
}
